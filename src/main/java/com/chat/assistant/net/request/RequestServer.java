/*
 * Declares the Retrofit endpoints the app calls: login and registration, passwords, per-app
 * authorization and QR status, starting and stopping RPA functions, contacts, timer tasks,
 * keywords, guides, repeaters, the Q&A list and feedback. Every method returns an Observable of
 * the whole retrofit2 Response, so HTTP error statuses arrive as normal emissions with the status
 * code available, instead of as errors. Most annotations carry absolute URLs, which Retrofit uses
 * in place of the client's base URL. The methods with an @Url parameter take their full address
 * from the caller instead.
 */
package com.chat.assistant.net.request;

import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.DeleteIdInfo;
import com.chat.assistant.net.request.info.FeedbackInfo;
import com.chat.assistant.net.request.info.GetAgentStatusInfo;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.PhoneLoginInfo;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.net.request.info.SharedAppInfo;
import com.chat.assistant.net.request.info.UmengLoginInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.request.info.UpdateRpaFlagInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RequestServer {
    /**
     * The LoginInfo body is serialized by the converter configured on the Retrofit instance, and
     * the reply uses the same NormalResponseInfo type as the phone and shared-account calls.
     */
    @POST("http://www.service.example/saas/loginByName")
    Observable<Response<NormalResponseInfo>> doLogin(@Body LoginInfo loginInfo);

    //友盟认证登录
    @POST("http://www.service.example/saas/getMobileNumber")
    Observable<Response<NormalResponseInfo>> getPhoneNumber(@Body UmengLoginInfo loginInfo);

    /**
     * Phone login returns the same NormalResponseInfo type as doLogin.
     */
    @POST("http://www.service.example/saas/loginByPhone")
    Observable<Response<NormalResponseInfo>> doPhoneLogin(@Body PhoneLoginInfo loginInfo);

    /**
     * Registration returns only a SuccessResponseInfo, unlike the login calls.
     */
    @POST("http://www.service.example/saas/registerChannel")
    Observable<Response<SuccessResponseInfo>> doRegister(@Body RegisterInfo registerInfo);

    /**
     * GET calls carry their arguments as URL query parameters, and Retrofit leaves out any
     * parameter whose value is null.
     */
    @GET("http://www.service.example/saas/sendValidCode")
    Observable<Response<SuccessResponseInfo>> doGetAuthCode(@Query("mobilePhone") String mobilePhone,
                                                            @Query("username") String username);

    /**
     * The validation code and the new password are both query parameters, so they become part of
     * the request URL.
     */
    @GET("http://www.service.example/saas/resetUserPassword")
    Observable<Response<SuccessResponseInfo>> forgetPass(@Query("mobilePhone") String mobilePhone,
                                                         @Query("validCode") String validCode,
                                                         @Query("password") String password);

    /**
     * Takes the old and new password plus the phone number, all sent in the query string.
     */
    @GET("http://www.service.example/saas/updateUserPassword")
    Observable<Response<SuccessResponseInfo>> updatePassword(@Query("username") String username,
                                                             @Query("oldPassword") String oldPassword,
                                                             @Query("newPassword") String newPassword,
                                                             @Query("mobilePhone") String mobilePhone);

    //共享账号用户注册
    @POST("http://www.service.example/saas/sharedAppRegister")
    Observable<Response<NormalResponseInfo>> sharedAppRegister(@Body SharedAppInfo updateInfo);

    /**
     * Returns the same MainAppListResponseInfo type as the app-list, authorization and service
     * calls below.
     */
    @GET("http://www.service.example/saas/getUserRole")
    Observable<Response<MainAppListResponseInfo>> getUserRole(@Query("username") String username);//自己平台账号

    /**
     * Lists app types for one channel and user.
     */
    @GET("http://www.service.example/saas/getAppTypeListV2")
    Observable<Response<MainAppListResponseInfo>> doAppList(@Query("channelId") String channelId,
                                                            @Query("username") String username);

    /**
     * The app account's username and password are passed as query parameters alongside the
     * channel, user and app ids.
     */
    @GET("http://www.service.example/saas/authByAccount")
    Observable<Response<MainAppListResponseInfo>> doAuthByLogin(@Query("channelId") String channelId,
                                                                @Query("username") String username,
                                                                @Query("appId") String appId,
                                                                @Query("appUsername") String appUsername,
                                                                @Query("appPassword") String appPassword);

    /**
     * Needs only channel, user and app, with no app credentials, unlike doAuthByLogin.
     */
    @GET("http://www.service.example/saas/getLoginQrCode")
    Observable<Response<MainAppListResponseInfo>> doAuthByLoginEwm(@Query("channelId") String channelId,
                                                                   @Query("username") String username,
                                                                   @Query("appId") String appId);

    /**
     * Sends status as a GetAuthStatusInfo body, the same body type that setQrStatus uses.
     */
    @POST("http://www.service.example/saas/updateAuthStatus")
    Observable<Response<MainAppListResponseInfo>> updateAuthStatus(@Body GetAuthStatusInfo updateInfo);

    /**
     * Submits a validation code for one app's authorization.
     */
    @GET("http://www.service.example/saas/validCodeInput")
    Observable<Response<MainAppListResponseInfo>> doAuthPhoneCode(@Query("channelId") String channelId,
                                                                  @Query("username") String username,
                                                                  @Query("appId") String appId,
                                                                  @Query("validCode") String validCode);

    /**
     * Reads the authorization status of one app, identified by channel, user and appId.
     */
    @GET("http://www.service.example/saas/getAuthStatus")
    Observable<Response<MainAppListResponseInfo>> getAuthStatus(@Query("channelId") String channelId,
                                                                @Query("username") String username,
                                                                @Query("appId") String appId);

    /**
     * Writes QR status with a body, while getQrStatus further down reads it with query parameters.
     */
    @POST("http://www.service.example/saas/setQrStatus")
    Observable<Response<MainAppListResponseInfo>> setQrStatus(@Body GetAuthStatusInfo updateInfo);

    /**
     * The selected ids travel as one String, so any list of ids has to be encoded into it by the
     * caller; the reply is a GetRobotResponseInfo, not the app-list type.
     */
    @GET("http://www.service.example/saas/updateAppSelectedStatus")
    Observable<Response<GetRobotResponseInfo>> selectAppStatus(@Query("channelId") String channelId,
                                                               @Query("username") String username,
                                                               @Query("selectedAppIds") String selectedAppIds);

    /**
     * Each feature flag is a separate String query parameter, and a null flag is dropped from the
     * URL.
     */
    @GET("http://www.service.example/saas/startRpaFunction")
    Observable<Response<MainAppListResponseInfo>> startService(@Query("channelId") String channelId,
                                                               @Query("username") String username,
                                                               @Query("appId") String appId,
                                                               @Query("robotFlag") String robotFlag,
                                                               @Query("timerFlag") String timerFlag,
                                                               @Query("repeaterFlag") String repeaterFlag,
                                                               @Query("guideFlag") String guideFlag);


    /**
     * Fetches contacts for one app within a channel.
     */
    @GET("http://www.service.example/saas/getRpaContact")
    Observable<Response<MonolayerCodeResponseInfo>> getContacts(@Query("channelId") String channelId,
                                                                @Query("appId") String appId);

    /**
     * Counts contacts for a whole channel; there is no appId parameter.
     */
    @GET("http://www.service.example/saas/getAppContactCount")
    Observable<Response<MonolayerCodeResponseInfo>> getAppContactCount(@Query("channelId") String channelId);

    /**
     * Updates RPA flags with a body instead of the query flags that startService uses.
     */
    @POST("http://www.service.example/saas/updateRpaFlag")
    Observable<Response<MainAppListResponseInfo>> updateRpaFlag(@Body UpdateRpaFlagInfo info);

    /**
     * Takes a prebuilt RequestBody, which Retrofit sends as-is without the converter;
     * NetModelUtil.updateDataPic posts to this same path through its own OkHttp call.
     */
    @POST("http://www.service.example/saas/updateTask")
    Observable<Response<MonolayerCodeResponseInfo>> updateTimerData(@Body RequestBody body);

    /**
     * NetModelUtil.addDataPic posts here with the body produced by
     * RequestBodyInfo.convertToRequestBody.
     */
    @POST("http://www.service.example/saas/addRpaTask")
    Observable<Response<MonolayerCodeResponseInfo>> addTimerData(@Body RequestBody body);

    @POST("http://www.service.example/saas/addAppKeyword")
    Observable<Response<MonolayerCodeResponseInfo>> addKeyData(@Body AddFHTTipsInfo addFHTTipsInfo);//复工提示

    /**
     * Reads the keyword list for a channel, the list that addKeyData adds to.
     */
    @GET("http://www.service.example/saas/getKeywordList")
    Observable<Response<MonolayerCodeResponseInfo>> getKeyData(@Query("channelId") String channelId);

    /**
     * The add, delete and update contact calls all send an AddContactsInfo body and return
     * MonolayerCodeResponseInfo.
     */
    @POST("http://www.service.example/saas/addAppContact")
    Observable<Response<MonolayerCodeResponseInfo>> addContacts(@Body AddContactsInfo addContactsInfo);

    @POST("http://www.service.example/saas/deleteAppContact")
    Observable<Response<MonolayerCodeResponseInfo>> deleteContacts(@Body AddContactsInfo addContactsInfo);

    @POST("http://www.service.example/saas/updateAppContact")
    Observable<Response<MonolayerCodeResponseInfo>> updateContacts(@Body AddContactsInfo addContactsInfo);


    /**
     * The annotation has no path, so the whole URL comes from the url argument, and channelId is
     * appended to it as a query parameter.
     */
    @GET
    Observable<Response<GetTimerListResponseInfo>> doGetTimerList(@Url String url, @Query("channelId") String channelId);

    /**
     * A POST with no body; its only data is taskIds, a single String sent in the query string.
     */
    @POST("http://www.service.example/saas/appDeleteRpaTask")
    Observable<Response<GetTimerListResponseInfo>> deleteTimerList(@Query("taskIds") String taskIds);

    /**
     * The caller supplies the URL, so one method can post an UpdateTimerInfo to whichever endpoint
     * it is given.
     */
    @POST
    Observable<Response<MonolayerCodeResponseInfo>> addTimer(@Url String url, @Body UpdateTimerInfo updateTimerInfo);


    /**
     * Checks login status for one app using the same identifying trio as getAuthStatus.
     */
    @GET("http://www.service.example/saas/getLoginStatus")
    Observable<Response<MainAppListResponseInfo>> getLoginStatus(@Query("channelId") String channelId,
                                                                 @Query("username") String username,
                                                                 @Query("appId") String appId);

    /**
     * Asks for status by channel and user only.
     */
    @GET("http://www.service.example/saas/getAgentStatus")
    Observable<Response<MainAppListResponseInfo>> getAgentStatus(@Query("channelId") String channelId,
                                                                 @Query("username") String username);

    /**
     * Lists guides for a channel; addRpaGuide and updateRpaGuide below send single entries of the
     * nested RpaGuideInfo type.
     */
    @GET("http://www.service.example/saas/getRpaGuideList")
    Observable<Response<GetRpaGuideListResponseInfo>> getRpaGuideList(@Query("channelId") String channelId);

    @POST("http://www.service.example/saas/addGuideInfo")
    Observable<Response<SuccessResponseInfo>> addRpaGuide(@Body GetRpaGuideListResponseInfo.RpaGuideInfo addInfo);

    @POST("http://www.service.example/saas/updateGuideInfo")
    Observable<Response<SuccessResponseInfo>> updateRpaGuide(@Body GetRpaGuideListResponseInfo.RpaGuideInfo updateInfo);

    /**
     * Deletes by a DeleteIdInfo body, unlike the timer and repeater deletes, which use query
     * parameters.
     */
    @POST("http://www.service.example/saas/deleteGuideInfo")
    Observable<Response<GetRpaGuideListResponseInfo>> deleteRpaGuide(@Body DeleteIdInfo deleteId);

    /**
     * As with doGetTimerList, the full URL comes from the caller.
     */
    @GET
    Observable<Response<GetFHTListResponseInfo>> doGetFHTList(@Url String url, @Query("channelId") String channelId);

    /**
     * Unlike deleteTimerList, this takes one Integer id as its query parameter.
     */
    @POST("http://www.service.example/saas/appDeleteRepeater")
    Observable<Response<GetFHTListResponseInfo>> deleteFHTList(@Query("repeaterIds") Integer repeaterIds);

    /**
     * Caller-chosen URL, with an UpdateFHTRepeaterInfo body.
     */
    @POST
    Observable<Response<MonolayerCodeResponseInfo>> addFHT(@Url String url, @Body UpdateFHTRepeaterInfo updateFHTRepeaterInfo);

    /**
     * Reads QR status by query parameters, the counterpart of setQrStatus.
     */
    @GET("http://www.service.example/saas/getQrStatus")
    Observable<Response<MainAppListResponseInfo>> getQrStatus(@Query("channelId") String channelId,
                                                              @Query("username") String username,
                                                              @Query("appId") String appId);

    /**
     * Counterpart of startService, identified only by channel, user and app, with no feature
     * flags.
     */
    @GET("http://www.service.example/saas/stopRpaFunction")
    Observable<Response<MainAppListResponseInfo>> stopService(@Query("channelId") String channelId,
                                                              @Query("username") String username,
                                                              @Query("appId") String appId);

    /**
     * Sends a GetAgentStatusInfo body, while getAgentStatus uses query parameters.
     */
    @POST("http://www.service.example/saas/closeAccount")
    Observable<Response<MainAppListResponseInfo>> closeAccount(@Body GetAgentStatusInfo updateInfo);

    /**
     * doAddRobot and doUpdateRobot share the UpdateRobotInfo body and caller-supplied URLs, but
     * return different response types.
     */
    @POST
    Observable<Response<SuccessResponseInfo>> doAddRobot(@Url String url, @Body UpdateRobotInfo updateRobotInfo);

    @POST
    Observable<Response<GetRobotResponseInfo>> doUpdateRobot(@Url String url, @Body UpdateRobotInfo updateRobotInfo);


    /**
     * Paging values are passed as Strings, and this path is under kgraph rather than saas.
     */
    @GET("http://www.service.example/kgraph/search/getQaList")
    Observable<Response<GetRobotResponseInfo>> doGetRobotList(@Query("pageNumber") String pageNumber,
                                                               @Query("pageSize") String pageSize,
                                                               @Query("category") String category);

    /**
     * Deletes one Q&A entry by an Integer id in the query string.
     */
    @POST("http://www.service.example/kgraph/search/appDeleteQaDetail")
    Observable<Response<GetRobotResponseInfo>> deleteRobotList(@Query("id") Integer id);

    /**
     * Saves feedback from a FeedbackInfo body.
     */
    @POST("http://www.service.example/saas/saveFeedback")
    Observable<Response<MainAppListResponseInfo>> feedback(@Body FeedbackInfo feedbackInfo);

    /**
     * Reads feedback for one channel and user.
     */
    @GET("http://www.service.example/saas/getFeedback")
    Observable<Response<MainAppListResponseInfo>> getFeedback(@Query("channelId") String channelId,
                                                              @Query("username") String username);

    /**
     * The body is the list of ids itself, serialized by the configured converter rather than
     * wrapped in an object.
     */
    @POST("http://www.service.example/saas/saveFeedbackStatus")
    Observable<Response<MainAppListResponseInfo>> saveFeedbackStatus(@Body List<Long> idList);
}

/*
 * Sends add and update requests for a GetRpaGuideListResponseInfo.RpaGuideInfo entry to the server
 * and reports each outcome to a SuccessCallBack given at construction. Each method takes the
 * request server from NetWorkManager, applies the shared scheduler transformer, and subscribes a
 * MyObserver that wraps a PostCallBack. On success the response body goes to the callback with an
 * integer flag. On failure a fixed message goes with the same flag, and the flag is how one
 * callback tells which call finished.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.SocialContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;

import retrofit2.Response;

public class SocialModel implements SocialContacts.ISocialModel {
    /**
     * Receiver for both results and both failures of this model. It is used without a null check,
     * so the constructor argument must not be null.
     */
    private SuccessCallBack mConnectCallBack;

    public SocialModel(SuccessCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void addGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo rpaGuideInfo) {
        NetWorkManager.getRequestServer().addRpaGuide(rpaGuideInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<SuccessResponseInfo>(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        // Flag 1 marks the add result. If a non-2xx response reaches here,
                        // Retrofit's body() is null and that null is passed on unchanged.
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }

    @Override
    public void updateGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo rpaGuideInfo) {
        NetWorkManager.getRequestServer().updateRpaGuide(rpaGuideInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<SuccessResponseInfo>(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        // Flag 2 separates this update result from the add result in addGuideInfo,
                        // which uses flag 1.
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        // The failure message carries no detail from the error, so the flag is the
                        // only way to know which request failed.
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }
}

/*
 * Drives each MVP presenter and model against the server through one Rec that implements every
 * callback and view interface used, so all answers land in one list as {info, flag} pairs. @Before
 * signs in "net" for every test, and the request builders fill in that user's channel id. answer()
 * clears the list, runs one request, waits for a reply, checks its flag and returns the info.
 * Within a test, later steps reuse ids and states returned by earlier ones, such as contact ids,
 * the robot qid and task ids, so the steps must stay in order. The last two tests cover detached
 * views and a stopped server.
 */
package com.chat.assistant;

import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_APP_AUTH;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_CLOSE_ACCOUNT;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_AGENT_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_APP_LIST;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_FEEDBACK;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_QR_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_GET_USER_ROLE;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_SAVE_FEEDBACK_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_SET_QR_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_START_SERVICE;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_STOP_SERVICE;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_UPDATE_AUTH_STATUS;
import static com.chat.assistant.constants.Constants.MAIN_UI_TYPE_UPDATE_RPA_FLAG;
import static com.chat.assistant.constants.Constants.RPA_QR_STATUS_DONE;
import static com.chat.assistant.constants.Constants.RPA_QR_STATUS_SCAN;
import static com.chat.assistant.constants.Constants.TIMER_DELETE_CONTACTS_TYPE;
import static com.chat.assistant.constants.Constants.TIMER_GET_CONTACTS_COUNT_TYPE;
import static com.chat.assistant.constants.Constants.TIMER_UPDATE_CONTACTS_TYPE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chat.assistant.activity.TimerAddActivity;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.callback.FhtCallBack;
import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.callback.RobotCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.callback.TimerCallBack;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.contacts.FhtAddContacts;
import com.chat.assistant.mvp.contacts.ForgetPassContacts;
import com.chat.assistant.mvp.contacts.MainAppListContacts;
import com.chat.assistant.mvp.contacts.RpaGuideListContacts;
import com.chat.assistant.mvp.contacts.SocialContacts;
import com.chat.assistant.mvp.contacts.TimerAddContacts;
import com.chat.assistant.mvp.model.FhtModel;
import com.chat.assistant.mvp.model.RobotAddModel;
import com.chat.assistant.mvp.model.RobotModel;
import com.chat.assistant.mvp.model.TimerModel;
import com.chat.assistant.mvp.presenter.FhtAddPresenter;
import com.chat.assistant.mvp.presenter.ForgetPassPresenter;
import com.chat.assistant.mvp.presenter.MainAppListPresenter;
import com.chat.assistant.mvp.presenter.RpaGuidePresenter;
import com.chat.assistant.mvp.presenter.SocialPresenter;
import com.chat.assistant.mvp.presenter.TimerAddPresenter;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.NetModelUtil;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.AuthByLoginInfoInfo;
import com.chat.assistant.net.request.info.AuthPhoneCodeInfo;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteFHTInfo;
import com.chat.assistant.net.request.info.DeleteIdInfo;
import com.chat.assistant.net.request.info.DeleteRobotInfo;
import com.chat.assistant.net.request.info.DeleteTimerInfo;
import com.chat.assistant.net.request.info.FeedbackInfo;
import com.chat.assistant.net.request.info.ForgetPassInfo;
import com.chat.assistant.net.request.info.GetAgentStatusInfo;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.GetRobotListInfo;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.MainAppListInfo;
import com.chat.assistant.net.request.info.StartServiceInfo;
import com.chat.assistant.net.request.info.StopServiceInfo;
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
import com.chat.assistant.standin.StandInServer;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The models and presenters against the stand-in: each family of requests, answered from what came before. */
public class NetLayerTest extends ServerTestBase {

    /** The callback and view of every model and presenter used here; records each answer with its flag. */
    static final class Rec implements RobotCallBack, TimerCallBack, FhtCallBack, SuccessCallBack, MonolayerCodeCallBack,
            MainAppListContacts.IMainAppListView, TimerAddContacts.ITimerView, FhtAddContacts.IFhtAddView,
            RpaGuideListContacts.IRpaGuideListView, SocialContacts.ISocialView, ForgetPassContacts.IForgetPassView {
        /**
         * Each entry is {info, flag}. info is the response object, or the message string for
         * doFailure and onError.
         */
        final List<Object[]> got = new ArrayList<>();

        private void add(Object info, int flag) {
            got.add(new Object[]{info, flag});
        }

        public void doSuccess(GetRobotResponseInfo i, int f) { add(i, f); }
        public void doSuccess(GetTimerListResponseInfo i, int f) { add(i, f); }
        public void doSuccess(GetFHTListResponseInfo i, int f) { add(i, f); }
        public void doSuccess(SuccessResponseInfo i, int f) { add(i, f); }
        public void doSuccess(MonolayerCodeResponseInfo i, int f) { add(i, f); }
        public void doSuccess(MainAppListResponseInfo i, int f) { add(i, f); }
        public void doSuccess(GetRpaGuideListResponseInfo i, int f) { add(i, f); }
        /**
         * Failures store the bare message, so answer() returns a String for them, as
         * refusedRequestReachesDoFailure expects.
         */
        public void doFailure(String msg, int f) { add(msg, f); }
        /**
         * onError carries no flag, so 0 is recorded; only an answer() expecting flag 0 accepts it.
         */
        public void onError(String msg) { add(msg, 0); }
        /**
         * The loading callbacks record nothing, so got holds answers only.
         */
        public void showLoading() { }
        public void hideLoading() { }
    }

    /**
     * JUnit 4 makes a new test instance for each test method, so every test starts with its own
     * empty recorder.
     */
    private final Rec rec = new Rec();
    private NormalResponseInfo.Data me;

    @Before
    public void signInUser() {
        me = signIn("net", "pw1234");
    }

    /** Sends one request and waits for the answer the callback gets; checks its flag. */
    @SuppressWarnings("unchecked")
    private <T> T answer(int flag, Runnable request) throws InterruptedException {
        // Clearing first means the wait below ends only on an answer to this request; a leftover
        // entry would end it at once.
        rec.got.clear();
        request.run();
        idleUntil(() -> !rec.got.isEmpty());
        // Only the latest entry is checked, so if several answers arrive, the earlier ones are
        // ignored.
        Object[] last = rec.got.get(rec.got.size() - 1);
        assertEquals(flag, last[1]);
        // The cast is unchecked: callers pick T, as in this.<SuccessResponseInfo>answer. A wrong T
        // fails only where the value is used, with a ClassCastException.
        return (T) last[0];
    }

    /**
     * For MainAppListPresenter calls, whose answers carry a code string, for example "100" for a
     * finished authorization.
     */
    private String code(int flag, Runnable request) throws InterruptedException {
        return this.<MainAppListResponseInfo>answer(flag, request).getCode();
    }

    private ChannelIdInfo channel() {
        ChannelIdInfo c = new ChannelIdInfo();
        c.setChannelId(me.getChannelId());
        return c;
    }

    /**
     * Builds a status request or update for one app; authorized and qr hold the statuses to set,
     * and queries pass 0 for both.
     */
    private GetAuthStatusInfo app(String appId, int authorized, int qr) {
        GetAuthStatusInfo i = new GetAuthStatusInfo();
        i.setChannelId(me.getChannelId());
        i.setUsername("net");
        i.setAppId(appId);
        i.setAuthorizedStatus(authorized);
        i.setQrStatus(qr);
        return i;
    }

    /**
     * appUsername and appPassword are the credentials for the app being authorized, not for "net".
     */
    private AuthByLoginInfoInfo login(String appId, String user, String pass) {
        AuthByLoginInfoInfo i = new AuthByLoginInfoInfo();
        i.setChannelId(me.getChannelId());
        i.setUsername("net");
        i.setAppId(appId);
        i.setAppUsername(user);
        i.setAppPassword(pass);
        return i;
    }

    private AddContactsInfo contact(String id, String appId, String name) {
        AddContactsInfo i = new AddContactsInfo();
        i.setId(id);
        i.setAppId(appId);
        i.setChannelId(me.getChannelId());
        i.setContactName(name);
        return i;
    }

    /**
     * Logs in synchronously, bypassing the presenters, so the returned status shows whether a
     * password change or a freeze took effect.
     */
    private NormalResponseInfo signInAs(String pass) {
        return NetWorkManager.getRequestServer().doLogin(new LoginInfo("net", pass)).blockingFirst().body();
    }

    @Test
    public void accountsPasswordResetRoleFeedbackAndClosing() throws Exception {
        ForgetPassPresenter forget = new ForgetPassPresenter(rec);
        ForgetPassInfo reset = new ForgetPassInfo();
        reset.setMobilePhone("13912345678");
        reset.setUsername("nobody");
        // Flag 2 is sendValidCode's; an unknown user name is refused with a message that the user
        // does not exist.
        assertEquals("用户不存在", this.<SuccessResponseInfo>answer(2, () -> forget.sendValidCode(reset)).getMsg());
        reset.setUsername("net");
        // A known user whose phone number is not bound to the account is refused with a different
        // message.
        assertEquals("该手机号未绑定此账号", this.<SuccessResponseInfo>answer(2, () -> forget.sendValidCode(reset)).getMsg());
        // After this direct call, which passes the same phone number and re-sends the unchanged
        // password, the identical sendValidCode request succeeds.
        NetWorkManager.getRequestServer().updatePassword("net", AESUtils.encode("pw1234"), AESUtils.encode("pw1234"),
                "13912345678").blockingFirst();
        assertEquals("success", this.<SuccessResponseInfo>answer(2, () -> forget.sendValidCode(reset)).getStatus());
        // A valid code and the new encoded password let forgetPass answer with flag 1.
        reset.setValidCode("246810");
        reset.setPassword(AESUtils.encode("newpw99"));
        assertEquals("success", this.<SuccessResponseInfo>answer(1, () -> forget.forgetPass(reset)).getStatus());
        // The old password is rejected and the new one accepted, proving the reset was saved.
        assertEquals("用户名或密码错误", signInAs("pw1234").getStatus());
        assertEquals("success", signInAs("newpw99").getStatus());

        MainAppListPresenter main = new MainAppListPresenter(rec);
        GetAgentStatusInfo agent = new GetAgentStatusInfo();
        agent.setChannelId(me.getChannelId());
        agent.setUsername("net");
        assertEquals("1", this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_USER_ROLE, () -> main.getUserRole(agent)).getRole());
        FeedbackInfo feedback = new FeedbackInfo();
        feedback.setChannelId(me.getChannelId());
        feedback.setUsername("net");
        feedback.setType("1");
        feedback.setDescription("无法授权");
        // Feedback answers with flag 9; only the flag is checked, and the next read shows the
        // saved item.
        answer(9, () -> main.feedback(feedback));
        MainAppListInfo mine = new MainAppListInfo();
        mine.setChannelId(me.getChannelId());
        mine.setUsername("net");
        // The thread holds the submitted item first, then a reply whose replyId points to it and
        // whose readStatus is 0 (unread).
        List<MainAppListResponseInfo.DataList> thread = this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_FEEDBACK, () -> main.getFeedback(mine)).getData();
        assertEquals("已收到您的反馈：无法授权", thread.get(1).getContent());
        assertEquals(thread.get(0).getId(), thread.get(1).getReplyId());
        assertEquals(0, thread.get(1).getReadStatus());
        // Marking the reply read by its id makes the next read report readStatus 1.
        answer(MAIN_UI_TYPE_SAVE_FEEDBACK_STATUS, () -> main.saveFeedbackStatus(Collections.singletonList(thread.get(1).getId())));
        assertEquals(1, this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_FEEDBACK, () -> main.getFeedback(mine)).getData().get(1).getReadStatus());

        // After closing, logging in with the current password returns the frozen-account status
        // instead of success.
        answer(MAIN_UI_TYPE_CLOSE_ACCOUNT, () -> main.closeAccount(agent));
        assertEquals("账号已冻结", signInAs("newpw99").getStatus());
    }

    @Test
    public void appListAuthorizationByEachTypeAndAssistant() throws Exception {
        MainAppListPresenter main = new MainAppListPresenter(rec);
        MainAppListInfo mine = new MainAppListInfo();
        mine.setChannelId(me.getChannelId());
        mine.setUsername("net");
        // Entry 1 is the app with id 2, the one whose authorizedStatus the later updateAuthStatus
        // call changes.
        List<MainAppListResponseInfo.DataList> apps = this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_APP_LIST, () -> main.getAppList(mine)).getData();
        assertEquals("QQ", apps.get(1).getAppName());
        assertEquals(0, apps.get(1).getAuthorizedStatus());

        // account and password (QQ); a wrong one is refused with code 90
        assertEquals("90", code(MAIN_UI_TYPE_APP_AUTH, () -> main.authByLogin(login("2", "10001", "wrong"))));
        // The right password authorizes at once with code 100.
        assertEquals("100", code(MAIN_UI_TYPE_APP_AUTH, () -> main.authByLogin(login("2", "10001", "qq123456"))));
        // SMS code (抖音): 30 asks for it; a wrong code gives 91
        assertEquals("30", code(MAIN_UI_TYPE_APP_AUTH, () -> main.authByLogin(login("3", "13800000003", "dy123456"))));
        AuthPhoneCodeInfo sms = new AuthPhoneCodeInfo();
        sms.setChannelId(me.getChannelId());
        sms.setUsername("net");
        sms.setAppId("3");
        sms.setValidCode("000000");
        // After code 30 asks for an SMS code, "000000" is refused with 91, while "123456"
        // completes with 100.
        assertEquals("91", code(MAIN_UI_TYPE_APP_AUTH, () -> main.authPhoneNum(sms)));
        sms.setValidCode("123456");
        assertEquals("100", code(MAIN_UI_TYPE_APP_AUTH, () -> main.authPhoneNum(sms)));
        // numeric code image (快手): done once the opened app reports its rpa flag
        MainAppListResponseInfo image = answer(MAIN_UI_TYPE_APP_AUTH, () -> main.authByLogin(login("4", "ks_demo", "ks123456")));
        // Code 21 means a code image is to be shown; its URL carries an imageName parameter.
        assertEquals("21", image.getCode());
        assertTrue(image.getUrl().contains("imageName="));
        // The status stays "0" until the app reports its rpa flag; the same poll afterwards
        // returns "100".
        assertEquals("0", code(MAIN_UI_TYPE_GET_STATUS, () -> main.getAuthStatus(app("4", 0, 0))));
        UpdateRpaFlagInfo opened = new UpdateRpaFlagInfo();
        opened.setChannelId(me.getChannelId());
        opened.setUsername("net");
        opened.setAppId("4");
        opened.setRpaFlag(1);
        answer(MAIN_UI_TYPE_UPDATE_RPA_FLAG, () -> main.updateRpaFlag(opened));
        assertEquals("100", code(MAIN_UI_TYPE_GET_STATUS, () -> main.getAuthStatus(app("4", 0, 0))));
        // QR code (微信): logged in once the scan is reported
        StopServiceInfo appRequest = new StopServiceInfo();
        appRequest.setChannelId(me.getChannelId());
        appRequest.setUsername("net");
        appRequest.setAppId("1");
        // Code 10 starts QR login; the login status reads "0" until a scan is reported.
        assertEquals("10", code(MAIN_UI_TYPE_APP_AUTH, () -> main.authByLoginEwm(appRequest)));
        assertEquals("0", code(MAIN_UI_TYPE_GET_LOGIN_STATUS, () -> main.getLoginStatus(app("1", 0, 0))));
        // Setting only SCAN is enough: the next QR status read already reports DONE, and the login
        // status becomes "100".
        answer(MAIN_UI_TYPE_SET_QR_STATUS, () -> main.setQrStatus(app("1", 0, RPA_QR_STATUS_SCAN)));
        assertEquals(RPA_QR_STATUS_DONE, this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_QR_STATUS, () -> main.getQrStatus(app("1", 0, 0))).getQrStatus());
        assertEquals("100", code(MAIN_UI_TYPE_GET_LOGIN_STATUS, () -> main.getLoginStatus(app("1", 0, 0))));

        // Marks app 2 authorized, which the next app list read shows as authorizedStatus 1 at
        // entry 1.
        answer(MAIN_UI_TYPE_UPDATE_AUTH_STATUS, () -> main.updateAuthStatus(app("2", 1, 0)));
        assertEquals(1, this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_APP_LIST, () -> main.getAppList(mine)).getData().get(1).getAuthorizedStatus());
        // the assistant: an app not authorized is refused with its name
        StartServiceInfo start = new StartServiceInfo();
        start.setChannelId(me.getChannelId());
        start.setUsername("net");
        // A comma-separated pair of app ids: app 5 is not authorized, so the whole start is
        // refused with its name and the agent status stays 0.
        start.setAppId("2,5");
        start.setRobotFlag("1");
        start.setTimerFlag("1");
        start.setRepeaterFlag("0");
        start.setGuideFlag("0");
        assertEquals("企业微信未授权", this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_START_SERVICE, () -> main.startService(start)).getMsg());
        GetAgentStatusInfo agent = new GetAgentStatusInfo();
        agent.setChannelId(me.getChannelId());
        agent.setUsername("net");
        assertEquals(0, this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_AGENT_STATUS, () -> main.getAgentStatus(agent)).getAgentStatus());
        // With only the authorized app, the service starts and the agent status becomes 1.
        // stopService reuses appRequest, now set to app 2, and the status returns to 0.
        start.setAppId("2");
        answer(MAIN_UI_TYPE_START_SERVICE, () -> main.startService(start));
        assertEquals(1, this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_AGENT_STATUS, () -> main.getAgentStatus(agent)).getAgentStatus());
        appRequest.setAppId("2");
        answer(MAIN_UI_TYPE_STOP_SERVICE, () -> main.stopService(appRequest));
        assertEquals(0, this.<MainAppListResponseInfo>answer(MAIN_UI_TYPE_GET_AGENT_STATUS, () -> main.getAgentStatus(agent)).getAgentStatus());
    }

    @Test
    public void robotPairsAddListEditDelete() throws Exception {
        UpdateRobotInfo pair = new UpdateRobotInfo();
        // Qid "-1" makes addRobot create a new pair in this channel's category.
        pair.setQid("-1");
        pair.setQuestion("营业时间？");
        pair.setAnswer("九点到五点");
        pair.setCategory(me.getChannelName());
        assertEquals("success", this.<SuccessResponseInfo>answer(1, () -> new RobotAddModel(rec).addRobot(pair)).getStatus());
        RobotModel robots = new RobotModel(rec);
        GetRobotListInfo page = new GetRobotListInfo();
        page.setPageNumber("1");
        page.setPageSize("10");
        page.setCategory(me.getChannelName());
        // The first listed pair's qid is reused for both the update and the delete.
        String qid = this.<GetRobotResponseInfo>answer(1, () -> robots.getRobotList(page)).getData().get(0).getQid();
        pair.setQid(qid);
        pair.setAnswer("八点到六点");
        // Model flags: 1 for list, 3 for update, 2 for delete.
        answer(3, () -> robots.updateRobot(pair));
        GetRobotResponseInfo list = answer(1, () -> robots.getRobotList(page));
        // The update replaces the pair in place: the list still holds one pair, with the new
        // answer.
        assertEquals(1, list.getData().size());
        assertEquals("八点到六点", list.getData().get(0).getAnswer());
        DeleteRobotInfo delete = new DeleteRobotInfo();
        // DeleteRobotInfo takes an integer id, so the string qid is parsed; a non-numeric qid
        // would throw NumberFormatException.
        delete.setId(Integer.valueOf(qid));
        // Delete answers with the remaining list, which is empty here.
        assertTrue(this.<GetRobotResponseInfo>answer(2, () -> robots.deleteRobotList(delete)).getData().isEmpty());
    }

    @Test
    public void timedMessageMultipartImageRawPostAndJsonUpdate() throws Exception {
        TimerAddPresenter editor = new TimerAddPresenter(rec);
        // A null id creates the contact (flag 3); its returned id is used by the update, the task
        // and the delete below.
        String id = this.<MonolayerCodeResponseInfo>answer(3, () -> editor.addContactsList(contact(null, "2", "王五")))
                .getData().get(0).getId();
        // Same id, new name: the contact is renamed, as the list read with flag 4 shows.
        answer(TIMER_UPDATE_CONTACTS_TYPE, () -> editor.updateContactsList(contact(id, "2", "王六")));
        GetContactsInfo qq = new GetContactsInfo();
        qq.setChannelId(me.getChannelId());
        qq.setAppId("2");
        assertEquals("王六", this.<MonolayerCodeResponseInfo>answer(4, () -> editor.getContactsList(qq)).getData().get(0).getContactName());
        // The count for app 2 is 1, so the rename did not add a second contact.
        assertEquals(1, this.<MonolayerCodeResponseInfo>answer(TIMER_GET_CONTACTS_COUNT_TYPE, () -> editor.getAppContactCount(qq)).getData().get(0).getCount());

        // multipart through Retrofit: the local picture is uploaded as a file part
        File picture = new File(FileUtils.getBasePath(), "photo.png");
        // 0x89 is above the byte range and needs the cast; the downloaded bytes are compared
        // against this exact array.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        UpdateTimerInfo task = new UpdateTimerInfo();
        task.setId("-1");
        task.setAppId("2");
        task.setChannelId(me.getChannelId());
        task.setMessage("早上好");
        task.setRepeatDay("0");
        task.setRepeatHour("0");
        task.setRepeatMinute("0");
        task.setSendTime("2030-01-02 08:30");
        task.setRepeatFlag("0");
        task.setSpreadStatus("0");
        task.setContactIdList(Collections.singletonList(id));
        task.setImage_upload(picture.getPath());
        // Id "-1" with a local file path uploads the picture as a new task, answered with flag 1.
        assertEquals("success", this.<MonolayerCodeResponseInfo>answer(1, () -> NetModelUtil.getInstance().addDataPic(task, rec)).getStatus());
        TimerModel timers = new TimerModel(rec);
        GetTimerListResponseInfo.TimerList saved = this.<GetTimerListResponseInfo>answer(1, () -> timers.getTimerList(channel())).getData().get(0);
        String url = saved.getImageList().get(0);
        // Fetching the stored image URL directly proves that the uploaded file part arrived
        // unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // TimerAddActivity's raw HTTPS post (edit): the server image stays, the new message is saved
        D_APP_DATAController.getInstance().replaceAll(Collections.singletonList(new D_APP_DATA("2", "", "QQ", "", "1111")));
        // Extras TIMER 1 and timerBean open the editor on the saved task rather than a new one.
        TimerAddActivity activity = Robolectric.buildActivity(TimerAddActivity.class,
                new Intent().putExtra("TIMER", 1).putExtra("timerBean", saved)).setup().get();
        ViewGroup chips = activity.findViewById(R.id.ll_users);
        // The contact chips appear after setup, so the message is edited only once at least one is
        // shown.
        idleUntil(() -> chips.getChildCount() > 0);
        ((EditText) activity.findViewById(R.id.et_questions)).setText("晚上好");
        activity.findViewById(R.id.but_submit).performClick();
        // The list read below depends on the submission having completed by the time the activity
        // finishes.
        idleUntil(activity::isFinishing);
        saved = this.<GetTimerListResponseInfo>answer(1, () -> timers.getTimerList(channel())).getData().get(0);
        assertEquals("晚上好", saved.getMessage());
        // Editing only the text keeps the server image: the list still holds the same single URL.
        assertEquals(Collections.singletonList(url), saved.getImageList());

        // JSON update through the presenter: deleted_images drops the picture by its name
        task.setId(saved.getId());
        task.setImage_upload(url);
        // "imageName=" is 10 characters long, so the substring starts right after it. For
        // ".../img?imageName=a_photo.png" the deleted name is "a_photo.png".
        task.setDeleted_images(Collections.singletonList(url.substring(url.indexOf("imageName=") + 10)));
        answer(2, () -> editor.updateTimerList(task));
        saved = this.<GetTimerListResponseInfo>answer(1, () -> timers.getTimerList(channel())).getData().get(0);
        // The message returns to the first one because task still holds the text it was created
        // with.
        assertEquals("早上好", saved.getMessage());
        assertTrue(saved.getImageList().isEmpty());

        DeleteTimerInfo delete = new DeleteTimerInfo();
        delete.setTaskIds(saved.getId());
        // Delete answers with the remaining tasks, which is none.
        assertTrue(this.<GetTimerListResponseInfo>answer(2, () -> timers.deleteTimerList(delete)).getData().isEmpty());
        // Deleting the contact (TIMER_DELETE_CONTACTS_TYPE) leaves this channel's contact list
        // empty.
        assertTrue(this.<MonolayerCodeResponseInfo>answer(TIMER_DELETE_CONTACTS_TYPE, () -> editor.deleteContactsList(contact(id, "2", "王六"))).getData().isEmpty());
    }

    @Test
    public void repeaterWithContactsAndKeywords() throws Exception {
        FhtAddPresenter editor = new FhtAddPresenter(rec);
        String from = this.<MonolayerCodeResponseInfo>answer(3, () -> editor.addContactsList(contact(null, "2", "客户群"))).getData().get(0).getId();
        // Adding the same name for the same app again is answered with existFlag 1.
        assertEquals(1, this.<MonolayerCodeResponseInfo>answer(3, () -> editor.addContactsList(contact(null, "2", "客户群"))).getExistFlag());
        // The receiving contact belongs to app 5, the app the repeater forwards to.
        String to = this.<MonolayerCodeResponseInfo>answer(3, () -> editor.addContactsList(contact(null, "5", "同事群"))).getData().get(0).getId();
        AddFHTTipsInfo word = new AddFHTTipsInfo();
        word.setChannelId(me.getChannelId());
        word.setKeyword("到货");
        String kw = this.<MonolayerCodeResponseInfo>answer(6, () -> editor.addKeysList(word)).getData().get(0).getId();
        // The duplicate keyword also gets existFlag 1; the list read with flag 5 then shows a
        // single keyword.
        assertEquals(1, this.<MonolayerCodeResponseInfo>answer(6, () -> editor.addKeysList(word)).getExistFlag());
        assertEquals(1, this.<MonolayerCodeResponseInfo>answer(5, () -> editor.getKeysList(channel())).getData().size());

        UpdateFHTRepeaterInfo repeater = new UpdateFHTRepeaterInfo();
        // Id "-1" creates a repeater from app 2 to app 5, filtered by the one keyword.
        repeater.setId("-1");
        repeater.setChannelId(me.getChannelId());
        repeater.setSendAppId("2");
        repeater.setReceiveAppId("5");
        repeater.setSendContactIdList(Collections.singletonList(from));
        repeater.setReceiveContactIdList(Collections.singletonList(to));
        repeater.setKeywordIdList(Collections.singletonList(kw));
        repeater.setReceiveStatus(1);
        // addFhtList answers with flag 1; the list read shows the receiving contact and keyword
        // resolved to their names.
        assertEquals("success", this.<MonolayerCodeResponseInfo>answer(1, () -> editor.addFhtList(repeater)).getStatus());
        FhtModel list = new FhtModel(rec);
        GetFHTListResponseInfo.DataList saved = this.<GetFHTListResponseInfo>answer(1, () -> list.getFhtList(channel())).getData().get(0);
        assertEquals("同事群", saved.getReceiveContactList().get(0).getContactName());
        assertEquals("到货", saved.getKeywords().get(0).getKeyword());
        // The saved id is numeric, so it is converted to a string for the update.
        repeater.setId(String.valueOf(saved.getId()));
        repeater.setReceiveStatus(0);
        // updateFhtList answers with flag 2; the next list read shows receiveStatus 0.
        answer(2, () -> editor.updateFhtList(repeater));
        assertEquals(0, this.<GetFHTListResponseInfo>answer(1, () -> list.getFhtList(channel())).getData().get(0).getReceiveStatus());
        DeleteFHTInfo delete = new DeleteFHTInfo();
        delete.setRepeaterIds(saved.getId());
        // Delete answers with the remaining repeaters, which is none.
        assertTrue(this.<GetFHTListResponseInfo>answer(2, () -> list.deleteFhtList(delete)).getData().isEmpty());
    }

    @Test
    public void guideTasksAddEditDeleteAndRefusal() throws Exception {
        SocialPresenter editor = new SocialPresenter(rec);
        GetRpaGuideListResponseInfo.RpaGuideInfo guide = new GetRpaGuideListResponseInfo.RpaGuideInfo();
        guide.setId(-1);
        guide.setChannelId(me.getChannelId());
        guide.setAppId(1);
        guide.setType(1);
        guide.setSearchStr("美食");
        guide.setReplyKeyword("好吃");
        // App 1 is refused for this guide type with a message naming the app; the answer still
        // arrives with flag 1.
        assertEquals("微信不支持涨粉引流", this.<SuccessResponseInfo>answer(1, () -> editor.addGuideInfo(guide)).getMsg());
        guide.setAppId(3);
        // App 3 is accepted, and the listed entry carries that app's name.
        assertEquals("success", this.<SuccessResponseInfo>answer(1, () -> editor.addGuideInfo(guide)).getStatus());
        RpaGuidePresenter list = new RpaGuidePresenter(rec);
        GetRpaGuideListResponseInfo.RpaGuideInfo saved = this.<GetRpaGuideListResponseInfo>answer(1, () -> list.getRpaGuideListList(channel())).getData().get(0);
        assertEquals("抖音", saved.getAppName());
        // The listed object is edited and sent back whole as the update, answered with flag 2.
        saved.setSearchStr("旅行");
        answer(2, () -> editor.updateGuideInfo(saved));
        assertEquals("旅行", this.<GetRpaGuideListResponseInfo>answer(1, () -> list.getRpaGuideListList(channel())).getData().get(0).getSearchStr());
        DeleteIdInfo delete = new DeleteIdInfo();
        // Guides are deleted by a list of ids; the answer is the remaining list, empty here.
        delete.setIdList(Collections.singletonList(saved.getId()));
        assertTrue(this.<GetRpaGuideListResponseInfo>answer(2, () -> list.deleteRpaGuideList(delete)).getData().isEmpty());
    }

    @Test
    public void answersArrivingAfterTheViewDetachesAreDropped() throws Exception {
        ForgetPassPresenter forget = new ForgetPassPresenter(rec);
        MainAppListPresenter main = new MainAppListPresenter(rec);
        ForgetPassInfo reset = new ForgetPassInfo();
        reset.setMobilePhone("13912345678");
        forget.sendValidCode(reset);
        GetAgentStatusInfo agent = new GetAgentStatusInfo();
        agent.setChannelId(me.getChannelId());
        // Both requests are sent without waiting, so their answers are still pending when the
        // views are detached.
        main.getUserRole(agent);
        forget.detachView();
        main.detachView();
        idleUntilAnswered();
        // The answers are expected to arrive after detachView and be dropped, so nothing is
        // recorded.
        assertTrue(rec.got.isEmpty());
    }

    @Test
    public void refusedRequestReachesDoFailure() throws Exception {
        GetRobotListInfo page = new GetRobotListInfo();
        page.setCategory(me.getChannelName());
        // With the server stopped, the request fails, and doFailure gets the failure message with
        // flag 1, so answer() returns that String.
        StandInServer.stop();
        try {
            assertEquals("POST连接失败", answer(1, () -> new RobotModel(rec).getRobotList(page)));
        } finally {
            // Restarting in finally keeps the server running for later tests even when the
            // assertion fails.
            StandInServer.start();
        }
    }
}

/*
 * Sends the three sign-in requests and reports each result to the callback. Each method gets the
 * shared RequestServer and applies SchedulerProvider's transformer. It then subscribes a
 * MyObserver that wraps a PostCallBack. The flag passed back (1, 2 or 3) is fixed per method, so
 * the caller can tell which request finished.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.LoginCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.mvp.contacts.LoginContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.PhoneLoginInfo;
import com.chat.assistant.net.request.info.UmengLoginInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

/**
 * Account login (flag 2), phone login (flag 1) and the phone number lookup (flag 3), reported to
 * one callback. The requests carry passwords and tokens, so none of them is logged.
 */
public class LoginModel implements LoginContacts.ILoginModel {
    /**
     * Set once in the constructor; every result from every request goes here.
     */
    private LoginCallBack mConnectCallBack;

    /**
     * The callback is the presenter, which creates this model while it is itself being
     * constructed.
     */
    public LoginModel(LoginCallBack callBack) {
        mConnectCallBack = callBack;
    }

    @Override
    public void login(LoginInfo loginInfo) {
        LogUtil.showLogE("----login----");
        // Retrofit returns an Observable of Response, so a non-2xx reply still arrives as a
        // success.
        NetWorkManager.getInstance().getRequestServer().doLogin(loginInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<NormalResponseInfo>>(new PostCallBack<NormalResponseInfo>() {
            @Override
            public void doSuccess(Response<NormalResponseInfo> response) {
                // body() is null when the server answers with an error status or an empty body;
                // LoginPresenter turns that null into a failure.
                mConnectCallBack.doSuccess(response.body(), 2);
            }

            @Override
            public void doFailure() {
                // Only transport errors and exceptions come here, through MyObserver.onError; they
                // carry the same flag as the success path.
                mConnectCallBack.doFailure("POST连接失败", 2);
            }
        }));
    }

    @Override
    public void phoneLogin(PhoneLoginInfo phoneLoginInfo) {
        LogUtil.showLogE("----phoneLogin----");
        // Same steps as login, except that success and failure use flag 1.
        NetWorkManager.getInstance().getRequestServer().doPhoneLogin(phoneLoginInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<NormalResponseInfo>>(new PostCallBack<NormalResponseInfo>() {
            @Override
            public void doSuccess(Response<NormalResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), 1);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败", 1);
            }
        }));
    }

    @Override
    public void getPhoneNumber(UmengLoginInfo umengLoginInfo) {
        LogUtil.showLogE("----getPhoneNumber----");
        // The lookup goes through the same pipeline and reports flag 3, e.g. a dropped connection
        // here calls doFailure with 3.
        NetWorkManager.getInstance().getRequestServer().getPhoneNumber(umengLoginInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<NormalResponseInfo>>(new PostCallBack<NormalResponseInfo>() {
            @Override
            public void doSuccess(Response<NormalResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), 3);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败", 3);
            }
        }));
    }
}

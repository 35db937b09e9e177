/*
 * Requests a verification code for a phone number and reports the outcome through the
 * SuccessCallBack supplied at construction. The call goes through the shared request server with
 * the app's scheduler transformer. MyObserver then hands the result to a PostCallBack whose two
 * branches forward to the stored callback with flag 1.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.AuthCodeContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.GetAuthCodeInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class AuthCodeModel implements AuthCodeContacts.IAuthCodeModel {
    private SuccessCallBack mConnectCallBack;

    public AuthCodeModel(SuccessCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void getAuthCode(GetAuthCodeInfo info) {
        LogUtil.showLogE("----getAuthCode----" + info.toString());
        NetWorkManager.getRequestServer().doGetAuthCode(info.getMobilePhone(), "")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        // Only the body reaches the callback; the status code and headers in the
                        // Response are dropped here.
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        // Failure carries no detail from the error, only a fixed message and the
                        // same flag 1 that the success path uses.
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }
}

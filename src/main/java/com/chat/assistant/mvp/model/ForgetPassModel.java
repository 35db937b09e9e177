/*
 * Sends the two requests of a password reset, a verification code request and the reset itself,
 * and reports each through the SuccessCallBack given at construction. Both use the shared request
 * server with the app's scheduler transformer and a MyObserver around a PostCallBack. Each
 * forwards the body or a fixed failure message, with flag 1 for the reset and 2 for the code
 * request.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.ForgetPassContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.ForgetPassInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class ForgetPassModel implements ForgetPassContacts.IForgetPassModel {

    private SuccessCallBack mConnectCallBack;

    public ForgetPassModel(SuccessCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void forgetPass(ForgetPassInfo info) {
        LogUtil.showLogE("----forgetPass----" + info.toString());
        // Phone number, verification code and password go in as separate arguments, so the code
        // obtained after sendValidCode must already be set on the info object.
        NetWorkManager.getRequestServer().forgetPass(info.getMobilePhone(), info.getValidCode(),info.getPassword())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }

    @Override
    public void sendValidCode(ForgetPassInfo info) {
        // Calls the same doGetAuthCode request that AuthCodeModel uses, here with the username as
        // its second argument, and reports under flag 2.
        NetWorkManager.getRequestServer().doGetAuthCode(info.getMobilePhone(),info.getUsername())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }
}

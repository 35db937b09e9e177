/*
 * Sends the registration request and reports the outcome to the callback. The request goes through
 * the shared RequestServer and SchedulerProvider's transformer. A MyObserver then turns the
 * Retrofit reply into doSuccess or doFailure.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.RegisterContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

/**
 * One request, reported with flag 1 on both success and failure.
 */
public class RegisterModel implements RegisterContacts.IRegisterModel {
    /**
     * The presenter that created this model; it receives both outcomes.
     */
    private SuccessCallBack mConnectCallBack;

    public RegisterModel(SuccessCallBack callBack) {
        mConnectCallBack = callBack;
    }

    @Override
    public void register(RegisterInfo registerInfo) {
        // The request carries the password, so it is not logged.
        LogUtil.showLogE("----register----");
        // A Response wrapper is returned, so HTTP error statuses reach doSuccess rather than
        // doFailure.
        NetWorkManager.getInstance().getRequestServer().doRegister(registerInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<SuccessResponseInfo>>(new PostCallBack<SuccessResponseInfo>() {
            @Override
            public void doSuccess(Response<SuccessResponseInfo> response) {
                // The body is passed on as it is and may be null for an error status;
                // RegisterPresenter forwards it without a check.
                mConnectCallBack.doSuccess(response.body(), 1);
            }

            @Override
            public void doFailure() {
                // Reached only through MyObserver.onError, for a network failure or an exception
                // in the chain.
                mConnectCallBack.doFailure("POST连接失败", 1);
            }
        }));
    }
}

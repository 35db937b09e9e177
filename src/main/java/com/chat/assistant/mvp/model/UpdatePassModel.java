/*
 * Submits a password change to the server and passes the result to a SuccessCallBack given at
 * construction. The single method unpacks UpdatePasswordInfo into four separate request arguments
 * and subscribes through MyObserver with the shared schedulers. Success forwards the response body
 * with flag 1, and failure forwards a fixed message with flag 1.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.UpdatePassContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.UpdatePasswordInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class UpdatePassModel implements UpdatePassContacts.IUpdatePassModel {
    /**
     * Receiver for the single request; must be non-null.
     */
    private SuccessCallBack mConnectCallBack;

    public UpdatePassModel(SuccessCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void updatePass(UpdatePasswordInfo updatePasswordInfo) {
        // Only the username is logged; the request carries passwords
        LogUtil.showLogE("----forgetPass----" + updatePasswordInfo.getUsername());
        // The arguments go in the order username, old password, new password, mobile phone. That
        // order has to match the service method's parameters, or the values land in the wrong
        // fields.
        NetWorkManager.getRequestServer().updatePassword(updatePasswordInfo.getUsername(),updatePasswordInfo.getOldPassword(),updatePasswordInfo.getNewPassword(),updatePasswordInfo.getMobilePhone())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<SuccessResponseInfo>(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        // Flag 1 is used in both branches, since this model has only one request.
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }
}

/*
 * Connects the registration view to RegisterModel. The view calls register, and the model runs the
 * request and answers through SuccessCallBack. While a view is attached, success goes to the view
 * with its flag, and failure hides loading and shows the message.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.RegisterContacts;
import com.chat.assistant.mvp.model.RegisterModel;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public class RegisterPresenter extends BasePresenter<RegisterContacts.IRegisterView>
        implements RegisterContacts.IRegisterPre, SuccessCallBack {
    /**
     * The model reports to this presenter through SuccessCallBack.
     */
    private RegisterContacts.IRegisterModel registerModel = new RegisterModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private RegisterContacts.IRegisterView registerView = getView();

    public RegisterPresenter(RegisterContacts.IRegisterView view) {
        super(view);
    }

    @Override
    public void doSuccess(SuccessResponseInfo response, int flag) {
        // The response is forwarded without a null check, so the view may receive a null body from
        // an error status.
        if (isViewAttach()) {
            registerView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        // Loading is hidden only here; on success the view's doSuccess is responsible for it.
        if (isViewAttach()) {
            registerView.hideLoading();
            registerView.onError(msg);
        }
    }

    @Override
    public void register(RegisterInfo info) {
        if (isViewAttach()) {
            // Nothing is sent when the view is detached.
            registerModel.register(info);
        }
    }
}

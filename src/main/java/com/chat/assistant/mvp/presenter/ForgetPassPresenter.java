/*
 * Presenter for the forgotten-password screen. It forwards the reset and send-code requests to
 * ForgetPassModel while the view is attached. It receives results as a SuccessCallBack, passing
 * successes to the view with their flag and turning failures into hidden loading plus an error
 * message.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.ForgetPassContacts;
import com.chat.assistant.mvp.model.ForgetPassModel;
import com.chat.assistant.net.request.info.ForgetPassInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public class ForgetPassPresenter extends BasePresenter<ForgetPassContacts.IForgetPassView>
        implements ForgetPassContacts.IForgetPassPre, SuccessCallBack {
    /**
     * The model calls back into this presenter, so its results pass through doSuccess and
     * doFailure here.
     */
    private ForgetPassContacts.IForgetPassModel forgetPassModel = new ForgetPassModel(this);
    /**
     * Captured once after the superclass constructor has run; guarded by isViewAttach() at each
     * use.
     */
    private ForgetPassContacts.IForgetPassView forgetPassView = getView();

    public ForgetPassPresenter(ForgetPassContacts.IForgetPassView view) {
        super(view);
    }

    @Override
    public void doSuccess(SuccessResponseInfo response, int flag) {
        // Successes and failures are dropped while the view is detached.
        if (isViewAttach()) {
            forgetPassView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            // Failures do not reach the view's doSuccess; the flag is dropped and only the message
            // is shown.
            forgetPassView.hideLoading();
            forgetPassView.onError(msg);
        }
    }

    @Override
    public void forgetPass(ForgetPassInfo forgetPassInfo) {
        if (isViewAttach()) {
            // A reset requested while detached is silently skipped, with no failure callback.
            forgetPassModel.forgetPass(forgetPassInfo);
        }
    }

    @Override
    public void sendValidCode(ForgetPassInfo forgetPassInfo) {
        if (isViewAttach()) {
            // Sending the validation code shares the same model and callback, so the view tells
            // the two results apart by flag.
            forgetPassModel.sendValidCode(forgetPassInfo);
        }
    }
}

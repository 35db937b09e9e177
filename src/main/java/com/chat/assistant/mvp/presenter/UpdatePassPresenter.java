/*
 * Connects the change-password view to UpdatePassModel. The single updatePass request is forwarded
 * while a view is attached. The model answers through SuccessCallBack. Success goes to the view
 * with its flag, and failure hides loading and shows the message.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.UpdatePassContacts;
import com.chat.assistant.mvp.model.UpdatePassModel;
import com.chat.assistant.net.request.info.UpdatePasswordInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public class UpdatePassPresenter extends BasePresenter<UpdatePassContacts.IUpdatePassView>
        implements UpdatePassContacts.IUpdatePassPre, SuccessCallBack {
    /**
     * The model reports to this presenter through SuccessCallBack.
     */
    private UpdatePassContacts.IUpdatePassModel updatePassModel = new UpdatePassModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private UpdatePassContacts.IUpdatePassView updatePassView = getView();

    public UpdatePassPresenter(UpdatePassContacts.IUpdatePassView view) {
        super(view);
    }

    @Override
    public void doSuccess(SuccessResponseInfo response, int flag) {
        // Results after detach are dropped; the response itself is not checked for null.
        if (isViewAttach()) {
            updatePassView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        // The flag is ignored on failure; the view only gets the message.
        if (isViewAttach()) {
            updatePassView.hideLoading();
            updatePassView.onError(msg);
        }
    }

    @Override
    public void updatePass(UpdatePasswordInfo info) {
        if (isViewAttach()) {
            // The password request is not sent when no view is attached.
            updatePassModel.updatePass(info);
        }
    }
}

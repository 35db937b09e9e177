/*
 * Bridges the timer-and-contacts screen to TimerAddModel. Each request method first checks that
 * the view is still attached, sometimes shows the loading indicator, and then hands the request
 * info to the model. The model reports back through this presenter's MonolayerCodeCallBack
 * methods. Those forward to the view only while it is attached, and pass the int type through
 * unchanged so the view can tell which request finished.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.mvp.contacts.TimerAddContacts;
import com.chat.assistant.mvp.model.TimerAddModel;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;

public class TimerAddPresenter extends BasePresenter<TimerAddContacts.ITimerView> implements TimerAddContacts.ITimerPre, MonolayerCodeCallBack {

    /**
     * The model is built with this presenter as its callback, so model results arrive at doSuccess
     * or doFailure below.
     */
    private TimerAddContacts.ITimerModel timerAddModel = new TimerAddModel(this);
    /**
     * Field initializers run after super(view) returns, so this captures getView() once at
     * construction and is never reassigned afterwards.
     */
    private TimerAddContacts.ITimerView timerAddView = getView();

    public TimerAddPresenter(TimerAddContacts.ITimerView view) {
        super(view);
    }

    @Override
    public void doSuccess(MonolayerCodeResponseInfo info, int type) {
        if (isViewAttach()) {
            timerAddView.doSuccess(info, type);
        }
    }

    @Override
    public void doFailure(String message, int type) {
        if (isViewAttach()) {
            timerAddView.hideLoading();
            timerAddView.onError(message);
        }
    }

    @Override
    public void updateTimerList(UpdateTimerInfo updateInfo) {
        if (isViewAttach()) {
            timerAddView.showLoading();
            timerAddModel.updateTimerList(updateInfo);
        }
    }

    @Override
    public void addContactsList(AddContactsInfo addContactsInfo) {
        if (isViewAttach()) {
            timerAddView.showLoading();
            timerAddModel.addContactsList(addContactsInfo);
        }
    }

    @Override
    public void deleteContactsList(AddContactsInfo deleteInfo) {
        if (isViewAttach()) {
            timerAddModel.deleteContactsList(deleteInfo);
        }
    }

    @Override
    public void updateContactsList(AddContactsInfo updateInfo) {
        if (isViewAttach()) {
            timerAddModel.updateContactsList(updateInfo);
        }
    }

    @Override
    public void getContactsList(GetContactsInfo getInfo) {
        if (isViewAttach()) {
            timerAddView.showLoading();
            timerAddModel.getContactsList(getInfo);
        }
    }

    @Override
    public void getAppContactCount(GetContactsInfo getInfo) {
        if (isViewAttach()) {
            timerAddModel.getAppContactCount(getInfo);
        }
    }
}

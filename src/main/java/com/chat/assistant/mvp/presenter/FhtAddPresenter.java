package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.mvp.contacts.FhtAddContacts;
import com.chat.assistant.mvp.model.FhtAddModel;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;

public class FhtAddPresenter extends BasePresenter<FhtAddContacts.IFhtAddView>
        implements FhtAddContacts.IFhtAddPre, MonolayerCodeCallBack {
    /**
     * The model receives this presenter as its callback, so every result comes back through
     * doSuccess or doFailure below.
     */
    private FhtAddContacts.IFhtAddModel timerAddModel = new FhtAddModel(this);
    /**
     * Field initializers run right after super(view) returns, so getView() is read once here. The
     * cached view is reused for every later callback.
     */
    private FhtAddContacts.IFhtAddView timerAddView = getView();

    public FhtAddPresenter(FhtAddContacts.IFhtAddView view) {
        super(view);
    }

    @Override
    public void doSuccess(MonolayerCodeResponseInfo response, int flag) {
        // A result that arrives after the view is detached is dropped.
        if (isViewAttach()) {
            timerAddView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String response, int flag) {
        if (isViewAttach()) {
            // Only the failure path hides loading here. On success, the view's own doSuccess has
            // to do it.
            timerAddView.hideLoading();
            timerAddView.onError(response);
        }
    }

    @Override
    public void addFhtList(UpdateFHTRepeaterInfo addContactsInfo) {
        // While the view is detached, the request is not sent and no callback follows.
        if (isViewAttach()) {
            timerAddModel.addFhtList(addContactsInfo);
        }
    }

    @Override
    public void updateFhtList(UpdateFHTRepeaterInfo addContactsInfo) {
        if (isViewAttach()) {
            timerAddModel.updateFhtList(addContactsInfo);
        }
    }

    @Override
    public void addContactsList(AddContactsInfo addContactsInfo) {
        if (isViewAttach()) {
            timerAddModel.addContactsList(addContactsInfo);
        }
    }

    @Override
    public void deleteContactsList(AddContactsInfo addContactsInfo) {
        if (isViewAttach()) {
            timerAddModel.deleteContactsList(addContactsInfo);
        }
    }

    @Override
    public void getContactsList(GetContactsInfo contactsInfo) {
        if (isViewAttach()) {
            timerAddModel.getContactsList(contactsInfo);
        }
    }

    @Override
    public void getKeysList(ChannelIdInfo channelIdInfo) {
        if (isViewAttach()) {
            timerAddModel.getKeysList(channelIdInfo);
        }
    }

    @Override
    public void addKeysList(AddFHTTipsInfo addFHTTipsInfo) {
        if (isViewAttach()) {
            timerAddModel.addKeysList(addFHTTipsInfo);
        }
    }
}

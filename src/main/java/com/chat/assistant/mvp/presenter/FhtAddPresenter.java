/*
 * Presenter that connects the view for adding contacts, keys and repeater items to FhtAddModel.
 * Calls from the view go to the model only while the view is attached. The model reports back
 * through this presenter's MonolayerCodeCallBack methods, which pass successes to the view and
 * turn failures into hiding the loading state and showing an error.
 */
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
     * The model receives this presenter as its callback, so every model result comes back through
     * doSuccess and doFailure below.
     */
    private FhtAddContacts.IFhtAddModel fhtAddModel = new FhtAddModel(this);
    /**
     * Field initializers run after super(view) returns, so this holds the view as BasePresenter
     * stored it. The reference stays cached, which is why each use checks isViewAttach() first.
     */
    private FhtAddContacts.IFhtAddView fhtAddView = getView();

    public FhtAddPresenter(FhtAddContacts.IFhtAddView view) {
        super(view);
    }

    @Override
    public void doSuccess(MonolayerCodeResponseInfo response, int flag) {
        if (isViewAttach()) {
            // The flag comes from the model unchanged, so the view decides which request the
            // response belongs to.
            fhtAddView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            // Loading is hidden before the error is shown. The flag is not passed on, so the view
            // cannot tell which request failed.
            fhtAddView.hideLoading();
            fhtAddView.onError(msg);
        }
    }

    @Override
    public void addFhtList(UpdateFHTRepeaterInfo repeaterInfo) {
        if (isViewAttach()) {
            // When the view is detached the request is never sent and nothing is reported back;
            // the same holds for every request method below.
            fhtAddModel.addFhtList(repeaterInfo);
        }
    }

    @Override
    public void updateFhtList(UpdateFHTRepeaterInfo repeaterInfo) {
        if (isViewAttach()) {
            fhtAddModel.updateFhtList(repeaterInfo);
        }
    }

    @Override
    public void addContactsList(AddContactsInfo addContactsInfo) {
        if (isViewAttach()) {
            fhtAddModel.addContactsList(addContactsInfo);
        }
    }

    @Override
    public void deleteContactsList(AddContactsInfo addContactsInfo) {
        if (isViewAttach()) {
            fhtAddModel.deleteContactsList(addContactsInfo);
        }
    }

    @Override
    public void getContactsList(GetContactsInfo contactsInfo) {
        if (isViewAttach()) {
            fhtAddModel.getContactsList(contactsInfo);
        }
    }

    @Override
    public void getKeysList(ChannelIdInfo channelIdInfo) {
        if (isViewAttach()) {
            fhtAddModel.getKeysList(channelIdInfo);
        }
    }

    @Override
    public void addKeysList(AddFHTTipsInfo addFHTTipsInfo) {
        if (isViewAttach()) {
            fhtAddModel.addKeysList(addFHTTipsInfo);
        }
    }
}

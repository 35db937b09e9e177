/*
 * Connects the FHT view to FhtModel. Requests go from the view through this presenter to the
 * model, and the model reports back through the FhtCallBack methods. Each step runs only while
 * isViewAttach returns true. A result arriving after that is dropped.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.FhtCallBack;
import com.chat.assistant.mvp.contacts.FhtContacts;
import com.chat.assistant.mvp.model.FhtModel;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteFHTInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;

public class FhtPresenter extends BasePresenter<FhtContacts.IFhtView>
        implements FhtContacts.IFhtPre, FhtCallBack {
    /**
     * The model reports to this presenter through FhtCallBack.
     */
    private FhtContacts.IFhtModel fhtModel = new FhtModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private FhtContacts.IFhtView fhtView = getView();

    public FhtPresenter(FhtContacts.IFhtView view) {
        super(view);
    }

    @Override
    public void doSuccess(GetFHTListResponseInfo response, int flag) {
        // The flag is forwarded unchanged, so the view decides what a list (1) or delete (2)
        // result means.
        if (isViewAttach()) {
            fhtView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            fhtView.hideLoading();
            fhtView.onError(msg);
        }
    }

    @Override
    public void getFhtList(ChannelIdInfo channelIdInfo) {
        if (isViewAttach()) {
            // When no view is attached the request is never sent, so no callback follows either.
            fhtModel.getFhtList(channelIdInfo);
        }
    }

    @Override
    public void deleteFhtList(DeleteFHTInfo deleteFHTInfo) {
        if (isViewAttach()) {
            fhtModel.deleteFhtList(deleteFHTInfo);
        }
    }
}

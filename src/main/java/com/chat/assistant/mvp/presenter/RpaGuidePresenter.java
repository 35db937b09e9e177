/*
 * Presenter for the list of GetRpaGuideListResponseInfo entries. It forwards list and delete
 * requests to RpaGuideModel while the view is attached. It receives results as a RpaGuideCallBack,
 * passing successes to the view with their flag and turning failures into hidden loading plus an
 * error message.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.RpaGuideCallBack;
import com.chat.assistant.mvp.contacts.RpaGuideListContacts;
import com.chat.assistant.mvp.model.RpaGuideModel;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteIdInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;

public class RpaGuidePresenter extends BasePresenter<RpaGuideListContacts.IRpaGuideListView>
        implements RpaGuideListContacts.IRpaGuideListPre, RpaGuideCallBack {
    /**
     * The model is built with this presenter as its callback, so its results come back to the two
     * handlers below.
     */
    private RpaGuideListContacts.IRpaGuideModel rpaGuideModel = new RpaGuideModel(this);
    /**
     * Cached after super(view) completes; every use is preceded by an isViewAttach() check.
     */
    private RpaGuideListContacts.IRpaGuideListView rpaGuideView = getView();

    public RpaGuidePresenter(RpaGuideListContacts.IRpaGuideListView view) {
        super(view);
    }

    @Override
    public void doSuccess(GetRpaGuideListResponseInfo response, int flag) {
        if (isViewAttach()) {
            rpaGuideView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            // The failure flag is dropped, so the view sees the same error path for a failed list
            // and a failed delete.
            rpaGuideView.hideLoading();
            rpaGuideView.onError(msg);
        }
    }

    @Override
    public void getRpaGuideListList(ChannelIdInfo channelIdInfo) {
        if (isViewAttach()) {
            // Skipped without notice when the view is detached, as is the delete below.
            rpaGuideModel.getRpaGuideListList(channelIdInfo);
        }
    }

    @Override
    public void deleteRpaGuideList(DeleteIdInfo deleteIdListInfo) {
        if (isViewAttach()) {
            rpaGuideModel.deleteRpaGuideList(deleteIdListInfo);
        }
    }
}

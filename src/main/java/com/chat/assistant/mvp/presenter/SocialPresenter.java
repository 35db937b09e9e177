/*
 * Presenter for adding and editing a GetRpaGuideListResponseInfo.RpaGuideInfo entry. Requests from
 * the view go to SocialModel only while the view is attached. Results return through this
 * presenter as a SuccessCallBack, carrying flag 1 for an add and flag 2 for an update, and the
 * flag is passed on to the view's doSuccess.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.SocialContacts;
import com.chat.assistant.mvp.model.SocialModel;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public class SocialPresenter extends BasePresenter<SocialContacts.ISocialView>
        implements SocialContacts.ISocialPre, SuccessCallBack {
    /**
     * The model is given this presenter as its callback, linking the requests above to the result
     * handlers below.
     */
    private SocialContacts.ISocialModel socialModel = new SocialModel(this);
    private SocialContacts.ISocialView socialView = getView();

    public SocialPresenter(SocialContacts.ISocialView view) {
        super(view);
    }

    @Override
    public void addGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo rpaGuideInfo) {
        if (isViewAttach()) {
            // Skipped without any callback if the view has detached.
            socialModel.addGuideInfo(rpaGuideInfo);
        }
    }

    @Override
    public void updateGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo rpaGuideInfo) {
        if (isViewAttach()) {
            socialModel.updateGuideInfo(rpaGuideInfo);
        }
    }

    @Override
    public void doSuccess(SuccessResponseInfo response, int flag) {
        // Successes and failures are dropped while the view is detached.
        if (isViewAttach()) {
            socialView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            // Loading is hidden first, then the message is shown; the add or update flag is not
            // passed to the view.
            socialView.hideLoading();
            socialView.onError(msg);
        }
    }
}

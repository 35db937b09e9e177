package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.MainAppListCallBack;
import com.chat.assistant.mvp.contacts.MainAppListContacts;
import com.chat.assistant.mvp.model.MainAppListModel;
import com.chat.assistant.net.request.info.AuthByLoginInfoInfo;
import com.chat.assistant.net.request.info.AuthPhoneCodeInfo;
import com.chat.assistant.net.request.info.FeedbackInfo;
import com.chat.assistant.net.request.info.GetAgentStatusInfo;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.MainAppListInfo;
import com.chat.assistant.net.request.info.StartServiceInfo;
import com.chat.assistant.net.request.info.StopServiceInfo;
import com.chat.assistant.net.request.info.UpdateRpaFlagInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;

import java.util.List;

/**
 * Every request shares one MainAppListCallBack, so results are told apart only by flag.
 */
public class MainAppListPresenter extends BasePresenter<MainAppListContacts.IMainAppListView>
        implements MainAppListContacts.IMainAppListPre, MainAppListCallBack {
    private MainAppListContacts.IMainAppListModel appListModel = new MainAppListModel(this);
    /**
     * Cached once, after super(view) has run, and never re-read.
     */
    private MainAppListContacts.IMainAppListView appListView = getView();

    public MainAppListPresenter(MainAppListContacts.IMainAppListView view) {
        super(view);
    }

    @Override
    public void getAppList(MainAppListInfo appListInfo) {
        if (isViewAttach()) {
            // Every request method here sends only while the view is attached. Otherwise the call
            // is dropped silently, and the view gets neither doSuccess nor doFailure.
            appListModel.getAppList(appListInfo);
        }
    }

    @Override
    public void startService(StartServiceInfo startServiceInfo) {
        if (isViewAttach()) {
            appListModel.startService(startServiceInfo);
        }
    }

    @Override
    public void stopService(StopServiceInfo pushMsgInfo) {
        if (isViewAttach()) {
            appListModel.stopService(pushMsgInfo);
        }
    }

    @Override
    public void authByLogin(AuthByLoginInfoInfo pushMsgInfo) {
        if (isViewAttach()) {
            appListModel.authByLogin(pushMsgInfo);
        }
    }

    @Override
    public void authByLoginEwm(StopServiceInfo stopServiceInfo) {
        if (isViewAttach()) {
            appListModel.authByLoginEwm(stopServiceInfo);
        }
    }

    @Override
    public void authPhoneNum(AuthPhoneCodeInfo authPhoneNumInfo) {
        if (isViewAttach()) {
            appListModel.authPhoneNum(authPhoneNumInfo);
        }
    }

    @Override
    public void getAuthStatus(GetAuthStatusInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            appListModel.getAuthStatus(getAuthStatusInfo);
        }
    }

    @Override
    public void feedback(FeedbackInfo feedbackInfo) {
        if (isViewAttach()) {
            appListModel.feedback(feedbackInfo);
        }
    }

    @Override
    public void getAgentStatus(GetAgentStatusInfo getAgentStatusInfo) {
        if (isViewAttach()) {
            appListModel.getAgentStatus(getAgentStatusInfo);
        }
    }

    @Override
    public void doSuccess(MainAppListResponseInfo response, int flag) {
        // Each success is forwarded to the cached view while it is attached.
        if (isViewAttach()) {
            appListView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String response, int flag) {
        if (isViewAttach()) {
            // For flag 12, the loading indicator and the generic error message are skipped.
            if (flag!=12) {
                appListView.hideLoading();
                appListView.onError(response);
            }
            // The view's own doFailure receives every failure, including flag 12, after any
            // generic handling.
            appListView.doFailure(response, flag);
        }
    }

    @Override
    public void updateAuthStatus(GetAuthStatusInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            appListModel.updateAuthStatus(getAuthStatusInfo);
        }
    }

    @Override
    public void updateRpaFlag(UpdateRpaFlagInfo updateRpaFlagInfo) {
        if (isViewAttach()) {
            appListModel.updateRpaFlag(updateRpaFlagInfo);
        }
    }

    @Override
    public void getFeedback(MainAppListInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            appListModel.getFeedback(getAuthStatusInfo);
        }
    }

    @Override
    public void saveFeedbackStatus(List<Long> updateRpaFlagInfo) {
        if (isViewAttach()) {
            // The list is passed to the model unchanged.
            appListModel.saveFeedbackStatus(updateRpaFlagInfo);
        }
    }

    @Override
    public void getLoginStatus(GetAuthStatusInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            appListModel.getLoginStatus(getAuthStatusInfo);
        }
    }

    @Override
    public void closeAccount(GetAgentStatusInfo getAgentStatusInfo) {
        if (isViewAttach()) {
            appListModel.closeAccount(getAgentStatusInfo);
        }
    }

    @Override
    public void getUserRole(GetAgentStatusInfo getAgentStatusInfo) {
        if (isViewAttach()) {
            appListModel.getUserRole(getAgentStatusInfo);
        }
    }

    @Override
    public void getQrStatus(GetAuthStatusInfo autoStatusInfo) {
        if (isViewAttach()) {
            appListModel.getQrStatus(autoStatusInfo);
        }
    }

    @Override
    public void setQrStatus(GetAuthStatusInfo autoStatusInfo) {
        if (isViewAttach()) {
            appListModel.setQrStatus(autoStatusInfo);
        }
    }
}

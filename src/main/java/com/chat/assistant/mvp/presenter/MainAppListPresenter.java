/*
 * Presenter for the main app-list screen. Seventeen view-facing requests, covering app list,
 * service start and stop, authorization, feedback, agent and login status, account closing, roles
 * and QR status, are forwarded to MainAppListModel, but only while the view is attached. Results
 * come back through the MainAppListCallBack methods. Successes go straight to the view. Failures
 * show an error for every flag except the login-status check, and still reach the view's own
 * failure handler so it can react per flag.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.MainAppListCallBack;
import com.chat.assistant.constants.Constants;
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

public class MainAppListPresenter extends BasePresenter<MainAppListContacts.IMainAppListView>
        implements MainAppListContacts.IMainAppListPre, MainAppListCallBack {
    /**
     * Passing this as the callback routes all seventeen model results back through doSuccess and
     * doFailure here.
     */
    private MainAppListContacts.IMainAppListModel appListModel = new MainAppListModel(this);
    /**
     * Set once after super(view) has run; the reference is kept, so attachment is re-checked
     * before each use.
     */
    private MainAppListContacts.IMainAppListView appListView = getView();

    public MainAppListPresenter(MainAppListContacts.IMainAppListView view) {
        super(view);
    }

    @Override
    public void getAppList(MainAppListInfo appListInfo) {
        if (isViewAttach()) {
            // Requests made while the view is detached are dropped without any callback; every
            // forwarding method below follows this rule.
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
    public void stopService(StopServiceInfo stopServiceInfo) {
        if (isViewAttach()) {
            appListModel.stopService(stopServiceInfo);
        }
    }

    @Override
    public void authByLogin(AuthByLoginInfoInfo authByLoginInfo) {
        if (isViewAttach()) {
            appListModel.authByLogin(authByLoginInfo);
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
        if (isViewAttach()) {
            // All successes share one response type, and the flag from the model tells the view
            // which request answered.
            appListView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            // A failed login-status check is kept silent: for flag
            // Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS neither hideLoading nor onError runs. Any
            // other flag, such as a failed feedback submission, hides loading and shows the
            // message.
            if (flag != Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS) {
                appListView.hideLoading();
                appListView.onError(msg);
            }
            // This runs for every flag, including the login-status one, so the view always learns
            // which request failed.
            appListView.doFailure(msg, flag);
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
    public void getFeedback(MainAppListInfo mainAppListInfo) {
        if (isViewAttach()) {
            appListModel.getFeedback(mainAppListInfo);
        }
    }

    @Override
    public void saveFeedbackStatus(List<Long> idList) {
        if (isViewAttach()) {
            // The list of ids is passed to the model as given, with no empty or null check here.
            appListModel.saveFeedbackStatus(idList);
        }
    }

    @Override
    public void getLoginStatus(GetAuthStatusInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            // Login-status requests are the ones whose failures stay silent in doFailure above.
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
    public void getQrStatus(GetAuthStatusInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            appListModel.getQrStatus(getAuthStatusInfo);
        }
    }

    @Override
    public void setQrStatus(GetAuthStatusInfo getAuthStatusInfo) {
        if (isViewAttach()) {
            appListModel.setQrStatus(getAuthStatusInfo);
        }
    }
}

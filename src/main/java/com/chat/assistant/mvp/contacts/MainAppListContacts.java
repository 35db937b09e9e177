/*
 * Contract for the main app list screen, covering account, authorization, service and feedback
 * operations. The model and presenter declare the same eighteen methods with the same request
 * types, so each presenter call can forward to its model counterpart. The view declares its own
 * failure callback next to the success one, and both are tagged with an integer flag that
 * identifies the operation.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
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

public class MainAppListContacts {

    public interface IMainAppListView extends BaseView {
        /**
         * Every result for this screen arrives as MainAppListResponseInfo, so the flag, not the
         * type, tells which of the eighteen operations a call answers.
         */
        void doSuccess(MainAppListResponseInfo info, int flag);

        /**
         * Receives the message and the same flag as the matching success.
         */
        void doFailure(String errorMsg, int flag);
    }

    public interface IMainAppListModel {

        void getAppList(MainAppListInfo info);

        void getAuthStatus(GetAuthStatusInfo info);

        void updateAuthStatus(GetAuthStatusInfo info);

        /**
         * Shares GetAgentStatusInfo with getAgentStatus and getUserRole, so the operation is
         * chosen by the method and not by the payload.
         */
        void closeAccount(GetAgentStatusInfo info);

        void updateRpaFlag(UpdateRpaFlagInfo info);

        void getAgentStatus(GetAgentStatusInfo info);

        void authByLogin(AuthByLoginInfoInfo info);

        void getLoginStatus(GetAuthStatusInfo info);

        void setQrStatus(GetAuthStatusInfo info);

        void getQrStatus(GetAuthStatusInfo info);

        void getUserRole(GetAgentStatusInfo info);

        void startService(StartServiceInfo info);

        void stopService(StopServiceInfo info);

        void getFeedback(MainAppListInfo info);

        void feedback(FeedbackInfo info);

        void authPhoneNum(AuthPhoneCodeInfo info);

        /**
         * Reuses StopServiceInfo as its request type.
         */
        void authByLoginEwm(StopServiceInfo info);

        /**
         * This is the one method here that takes a plain list of Long values instead of a request
         * info object.
         */
        void saveFeedbackStatus(List<Long> list);
    }

    public interface IMainAppListPre extends IPresenter {

        void getAppList(MainAppListInfo info);

        void getAuthStatus(GetAuthStatusInfo info);

        void updateAuthStatus(GetAuthStatusInfo info);

        void closeAccount(GetAgentStatusInfo info);

        void updateRpaFlag(UpdateRpaFlagInfo info);

        void getAgentStatus(GetAgentStatusInfo info);

        void authByLogin(AuthByLoginInfoInfo info);

        void getLoginStatus(GetAuthStatusInfo info);

        void setQrStatus(GetAuthStatusInfo info);

        void getQrStatus(GetAuthStatusInfo info);

        void getUserRole(GetAgentStatusInfo info);

        void startService(StartServiceInfo info);

        void stopService(StopServiceInfo info);

        void getFeedback(MainAppListInfo info);

        void feedback(FeedbackInfo info);

        void authPhoneNum(AuthPhoneCodeInfo info);

        void authByLoginEwm(StopServiceInfo info);

        void saveFeedbackStatus(List<Long> list);
    }
}

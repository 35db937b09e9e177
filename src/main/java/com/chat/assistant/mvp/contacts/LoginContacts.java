/*
 * Holds the MVP contracts for signing in. The view calls ILoginPre, which forwards to ILoginModel.
 * All three requests come back through one doSuccess with the same NormalResponseInfo type, so
 * only the flag tells the results apart.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.PhoneLoginInfo;
import com.chat.assistant.net.request.info.UmengLoginInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;

public final class LoginContacts {

    public interface ILoginView extends BaseView {
        /**
         * flag 1 is the phone login, 2 the account login and 3 the phone number lookup.
         */
        void doSuccess(NormalResponseInfo info, int flag);
    }

    /**
     * Each method starts a request and returns at once; completion is reported through a callback.
     */
    public interface ILoginModel {

        void login(LoginInfo info);

        void phoneLogin(PhoneLoginInfo info);

        /**
         * Both phone login and this lookup take a request object, UmengLoginInfo here and
         * PhoneLoginInfo for phoneLogin.
         */
        void getPhoneNumber(UmengLoginInfo info);

    }

    public interface ILoginPre extends IPresenter {

        void login(LoginInfo info);

        void phoneLogin(PhoneLoginInfo info);

        void getPhoneNumber(UmengLoginInfo info);

    }
}

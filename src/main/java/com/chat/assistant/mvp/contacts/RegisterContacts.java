/*
 * Holds the MVP contracts for registration. There is one request, and its result reaches the view
 * through doSuccess with a SuccessResponseInfo.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public final class RegisterContacts {

    public interface IRegisterView extends BaseView {

        /**
         * RegisterModel reports every outcome of the one request with flag 1.
         */
        void doSuccess(SuccessResponseInfo info, int flag);
    }

    public interface IRegisterModel {

        void register(RegisterInfo info);

    }

    public interface IRegisterPre extends IPresenter {

        void register(RegisterInfo info);

    }
}

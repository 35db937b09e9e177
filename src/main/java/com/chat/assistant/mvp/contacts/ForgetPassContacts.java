/*
 * Contract for a password-reset screen: the model and presenter both declare sending a
 * verification code and submitting the reset, and the view receives a success response with a flag
 * naming which of the two completed.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.ForgetPassInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public final class ForgetPassContacts {

    public interface IForgetPassView extends BaseView {
        void doSuccess(SuccessResponseInfo info, int flag);
    }

    public interface IForgetPassModel {

        void forgetPass(ForgetPassInfo info);

        void sendValidCode(ForgetPassInfo info);

    }

    public interface IForgetPassPre extends IPresenter {

        void forgetPass(ForgetPassInfo info);

        void sendValidCode(ForgetPassInfo info);

    }
}

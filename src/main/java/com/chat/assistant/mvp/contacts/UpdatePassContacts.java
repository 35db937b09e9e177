/*
 * Holds the MVP contracts for changing the password. The one request goes from view to presenter
 * to model, and its SuccessResponseInfo comes back through doSuccess.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.UpdatePasswordInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public final class UpdatePassContacts {

    public interface IUpdatePassView extends BaseView {

        void doSuccess(SuccessResponseInfo info, int flag);
    }

    /**
     * The request object carries the password data as is; the contract adds nothing to it.
     */
    public interface IUpdatePassModel {

        void updatePass(UpdatePasswordInfo info);

    }

    public interface IUpdatePassPre extends IPresenter {

        void updatePass(UpdatePasswordInfo info);

    }
}

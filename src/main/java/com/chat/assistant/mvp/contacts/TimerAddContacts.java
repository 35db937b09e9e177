/*
 * Contract for a timer editing screen that also manages its contacts. The model and presenter
 * declare the same six operations: saving the timer, adding, updating, deleting and listing
 * contacts, and fetching an app contact count. The view gets one success callback with a flag for
 * the operation.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;

public final class TimerAddContacts {

    public interface ITimerView extends BaseView {
        void doSuccess(MonolayerCodeResponseInfo info, int flag);
    }

    public interface ITimerModel {

        void updateTimerList(UpdateTimerInfo info);

        void addContactsList(AddContactsInfo info);

        void updateContactsList(AddContactsInfo info);

        void deleteContactsList(AddContactsInfo info);

        void getContactsList(GetContactsInfo info);

        /**
         * Takes the same GetContactsInfo as getContactsList, so only the method chosen tells the
         * two requests apart.
         */
        void getAppContactCount(GetContactsInfo info);

    }

    public interface ITimerPre extends IPresenter {

        void updateTimerList(UpdateTimerInfo info);

        void addContactsList(AddContactsInfo info);

        void updateContactsList(AddContactsInfo info);

        void deleteContactsList(AddContactsInfo info);

        void getContactsList(GetContactsInfo info);

        void getAppContactCount(GetContactsInfo info);

    }
}

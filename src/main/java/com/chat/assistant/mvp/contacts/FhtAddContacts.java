/*
 * Groups the three roles of one MVP screen for repeater and contact editing. The view receives a
 * single success callback carrying the response and an integer flag. The model issues the
 * requests, and the presenter declares the same seven operations with the same request types, so
 * each presenter call can be matched to its model counterpart by name.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;

public final class FhtAddContacts {

    public interface IFhtAddView extends BaseView {
        /**
         * The flag tells which request finished. FhtAddModel sends a distinct value for each
         * operation, so one handler can branch on it.
         */
        void doSuccess(MonolayerCodeResponseInfo info, int flag);
    }

    public interface IFhtAddModel {

        void addFhtList(UpdateFHTRepeaterInfo info);

        void updateFhtList(UpdateFHTRepeaterInfo info);

        void addContactsList(AddContactsInfo info);

        void deleteContactsList(AddContactsInfo info);

        void getContactsList(GetContactsInfo info);

        void getKeysList(ChannelIdInfo info);

        void addKeysList(AddFHTTipsInfo info);

    }

    public interface IFhtAddPre extends IPresenter {

        void addFhtList(UpdateFHTRepeaterInfo info);

        void updateFhtList(UpdateFHTRepeaterInfo info);

        void addContactsList(AddContactsInfo info);

        void deleteContactsList(AddContactsInfo info);

        void getContactsList(GetContactsInfo info);

        void getKeysList(ChannelIdInfo info);

        void addKeysList(AddFHTTipsInfo info);

    }
}

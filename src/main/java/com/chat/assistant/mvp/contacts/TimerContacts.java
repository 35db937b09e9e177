/*
 * Holds the MVP contracts for the timer list screen. The view asks ITimerListPre to load or delete
 * tasks, and the presenter forwards each to ITimerModel. Both results come back through one
 * doSuccess, told apart by the flag.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;

public final class TimerContacts {

    /**
     * Named apart from TimerAddContacts.ITimerView, which belongs to the editor screen.
     */
    public interface ITimerListView extends BaseView {
        /**
         * flag 1 is the list and 2 the delete.
         */
        void doSuccess(GetTimerListResponseInfo info, int flag);
    }

    /**
     * Loading is keyed by channel id, while deleting is keyed by task ids in DeleteTimerInfo.
     */
    public interface ITimerModel {

        void getTimerList(ChannelIdInfo info);

        void deleteTimerList(DeleteTimerInfo info);

    }

    /**
     * Same two calls as the model, so the presenter forwards them unchanged.
     */
    public interface ITimerListPre extends IPresenter {

        void getTimerList(ChannelIdInfo info);

        void deleteTimerList(DeleteTimerInfo info);

    }
}

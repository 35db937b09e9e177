/*
 * Holds the three MVP contracts for the FHT list. The view asks IFhtPre for a list or a delete,
 * and the presenter passes the same request object to IFhtModel. The answer comes back through the
 * single doSuccess.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteFHTInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;

public final class FhtContacts {

    public interface IFhtView extends BaseView {
        /**
         * flag 1 is the list and 2 the delete.
         */
        void doSuccess(GetFHTListResponseInfo info, int flag);
    }

    /**
     * Both calls return asynchronously, so neither method gives a result directly.
     */
    public interface IFhtModel {

        void getFhtList(ChannelIdInfo info);

        void deleteFhtList(DeleteFHTInfo info);

    }

    /**
     * Mirrors IFhtModel one for one, so the presenter can forward each request unchanged.
     */
    public interface IFhtPre extends IPresenter {

        void getFhtList(ChannelIdInfo info);

        void deleteFhtList(DeleteFHTInfo info);

    }
}

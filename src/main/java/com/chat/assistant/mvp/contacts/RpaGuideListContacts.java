/*
 * Contract for a guide list screen: the model and presenter both declare loading the list for a
 * channel and deleting an entry by id, and the view gets the list response with a flag naming the
 * request it answers.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteIdInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;

public final class RpaGuideListContacts {

    public interface IRpaGuideListView extends BaseView {
        void doSuccess(GetRpaGuideListResponseInfo info, int flag);
    }

    public interface IRpaGuideModel {

        void getRpaGuideListList(ChannelIdInfo info);

        void deleteRpaGuideList(DeleteIdInfo info);

    }

    public interface IRpaGuideListPre extends IPresenter {

        void getRpaGuideListList(ChannelIdInfo info);

        void deleteRpaGuideList(DeleteIdInfo info);

    }
}

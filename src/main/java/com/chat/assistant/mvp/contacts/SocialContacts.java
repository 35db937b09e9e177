/*
 * Contract for adding and updating a single guide entry. The model and presenter take
 * RpaGuideInfo, which is nested in the same response type the guide list view receives, so an item
 * from that list can be handed in directly for update.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public final class SocialContacts {

    public interface ISocialView extends BaseView {
        void doSuccess(SuccessResponseInfo info, int flag);
    }

    public interface ISocialModel {

        void addGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo info);

        void updateGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo info);

    }

    public interface ISocialPre extends IPresenter {

        void addGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo info);

        void updateGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo info);

    }
}

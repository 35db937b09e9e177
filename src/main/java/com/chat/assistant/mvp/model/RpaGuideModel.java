/*
 * Fetches a channel's guide list and deletes guide entries through the request server. Each reply
 * body is forwarded, with no status check, to the RpaGuideCallBack held from construction. Neither
 * call logs its input, and both parse replies as GetRpaGuideListResponseInfo.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.RpaGuideCallBack;
import com.chat.assistant.mvp.contacts.RpaGuideListContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteIdInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;

import retrofit2.Response;

/**
 * Lists and deletes guide entries, reported to one callback as 1 list and 2 delete.
 */
public class RpaGuideModel implements RpaGuideListContacts.IRpaGuideModel {
    /**
     * Set once in the constructor and shared by both requests; it is not null-checked.
     */
    private RpaGuideCallBack mConnectCallBack;

    public RpaGuideModel(RpaGuideCallBack callBack) {
        mConnectCallBack = callBack;
    }

    @Override
    public void getRpaGuideListList(ChannelIdInfo channelIdInfo) {
        // Only the channel id is read from ChannelIdInfo.
        NetWorkManager.getInstance().getRequestServer().getRpaGuideList(channelIdInfo.getChannelId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<GetRpaGuideListResponseInfo>>(new PostCallBack<GetRpaGuideListResponseInfo>() {
            @Override
            public void doSuccess(Response<GetRpaGuideListResponseInfo> response) {
                // A non-2xx reply still arrives here as success with a null body under tag 1.
                mConnectCallBack.doSuccess(response.body(), 1);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",1);
            }
        }));
    }

    @Override
    public void deleteRpaGuideList(DeleteIdInfo deleteIdInfo) {
        // Sends the whole DeleteIdInfo as the request.
        NetWorkManager.getInstance().getRequestServer().deleteRpaGuide(deleteIdInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<GetRpaGuideListResponseInfo>>(new PostCallBack<GetRpaGuideListResponseInfo>() {
            @Override
            public void doSuccess(Response<GetRpaGuideListResponseInfo> response) {
                // There is no 200 check, so a non-2xx delete reaches doSuccess with a null body
                // under tag 2 rather than doFailure.
                mConnectCallBack.doSuccess(response.body(), 2);
            }

            @Override
            public void doFailure() {
                // Runs when the call fails without any HTTP reply, using the same tag 2 as a
                // successful delete.
                mConnectCallBack.doFailure("POST连接失败",2);
            }
        }));
    }

}

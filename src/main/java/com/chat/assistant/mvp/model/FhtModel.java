/*
 * Loads and deletes repeater lists, reporting each result through the FhtCallBack passed to the
 * constructor. Both methods build a request on the shared request server, apply the app's
 * scheduler transformer, and subscribe a MyObserver around a PostCallBack. The callback forwards
 * the response body or a fixed failure message to the stored callback, with flag 1 for loading and
 * 2 for deleting.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.FhtCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.mvp.contacts.FhtContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteFHTInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class FhtModel implements FhtContacts.IFhtModel {

    private FhtCallBack mConnectCallBack;

    public FhtModel(FhtCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void getFhtList(ChannelIdInfo info) {
        LogUtil.showLogE("----getFhtList----" + info.toString());
        // The endpoint path is passed in here along with the channel id, which is the only field
        // taken from the info object.
        NetWorkManager.getRequestServer().doGetFHTList("http://www.assistant-server.example/saas/getRepeaterList", info.getChannelId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<GetFHTListResponseInfo>() {
                    @Override
                    public void doSuccess(Response<GetFHTListResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }

    @Override
    public void deleteFhtList(DeleteFHTInfo info) {
        LogUtil.showLogE("----deleteFhtList----" + info.toString());
        // Sends only the repeater ids. The delete result is typed as GetFHTListResponseInfo, the
        // same type as the list load, so only flag 2 tells the receiver it answers a delete.
        NetWorkManager.getRequestServer().deleteFHTList(info.getRepeaterIds())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<GetFHTListResponseInfo>() {
                    @Override
                    public void doSuccess(Response<GetFHTListResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }
}

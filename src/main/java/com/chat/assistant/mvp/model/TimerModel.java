/*
 * Fetches and deletes timer tasks on the server and reports each outcome to a TimerCallBack given
 * at construction. Both methods log the request and send it through the shared request server with
 * the scheduler transformer applied. Both parse the reply as GetTimerListResponseInfo, so one
 * callback type serves both calls. Flag 1 marks a list fetch and flag 2 marks a delete, in both
 * the success and the failure branch.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.TimerCallBack;
import com.chat.assistant.mvp.contacts.TimerContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class TimerModel implements TimerContacts.ITimerModel {
    /**
     * Receiver for both calls; must be non-null, since it is used without a check.
     */
    private TimerCallBack mConnectCallBack;

    public TimerModel(TimerCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void getTimerList(ChannelIdInfo channelIdInfo) {
        LogUtil.showLogE("----getTimerList----" + channelIdInfo.toString());
        // The endpoint address is given explicitly, and only the channel id from channelIdInfo
        // goes into the request.
        NetWorkManager.getRequestServer().doGetTimerList("http://www.app-server.example/saas/getTaskList", channelIdInfo.getChannelId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<GetTimerListResponseInfo>(new PostCallBack<GetTimerListResponseInfo>() {
                    @Override
                    public void doSuccess(Response<GetTimerListResponseInfo> response) {
                        // Flag 1 tells the receiver this body is a task list.
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }

    @Override
    public void deleteTimerList(DeleteTimerInfo deleteTimerInfo) {
        LogUtil.showLogE("----deleteTimerList----" + deleteTimerInfo.toString());
        // Only the task ids from DeleteTimerInfo are sent. The reply is parsed with the same type
        // as the list call.
        NetWorkManager.getRequestServer().deleteTimerList(deleteTimerInfo.getTaskIds())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<GetTimerListResponseInfo>(new PostCallBack<GetTimerListResponseInfo>() {
                    @Override
                    public void doSuccess(Response<GetTimerListResponseInfo> response) {
                        // Flag 2 marks the delete result, so the receiver does not mistake it for
                        // a list fetch.
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }
}

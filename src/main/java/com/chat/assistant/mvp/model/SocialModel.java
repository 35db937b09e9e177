package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.SocialContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;

import retrofit2.Response;

/**
 * Sends guide add and update requests and reports both through one SuccessCallBack. The flag names
 * the request: 1 for add, 2 for update. The receiver dispatches on these values, so they must stay
 * distinct.
 */
public class SocialModel implements SocialContacts.ISocialModel {
    private SuccessCallBack mConnectCallBack;

    public SocialModel(SuccessCallBack ConnectCallBack) {
        this.mConnectCallBack = ConnectCallBack;
    }

    @Override
    public void addGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo createRpaGuideInfo) {
        NetWorkManager.getInstance();
        NetWorkManager.getRequestServer().addRpaGuide(createRpaGuideInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<SuccessResponseInfo>(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        // Retrofit's body() is null for a non-2xx response, and the callback
                        // receives it unchanged.
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        // Only a fixed message is passed on, not the cause. The flag matches the
                        // success path, so the receiver can pair the two.
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }

    @Override
    public void updateGuideInfo(GetRpaGuideListResponseInfo.RpaGuideInfo createRpaGuideInfo) {
        NetWorkManager.getInstance();
        NetWorkManager.getRequestServer().updateRpaGuide(createRpaGuideInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<SuccessResponseInfo>(new PostCallBack<SuccessResponseInfo>() {
                    @Override
                    public void doSuccess(Response<SuccessResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }
}

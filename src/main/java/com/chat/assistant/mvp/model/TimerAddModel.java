package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.mvp.contacts.TimerAddContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

/**
 * Timer and contact requests share one MonolayerCodeCallBack, so each result carries a flag naming
 * its request: 2 update timer, 3 add contacts, 4 get contacts, 5 delete contacts, 6 update
 * contacts, 7 contact count. No request here uses 1. Changing or reusing a value breaks the
 * receiver's dispatch.
 */
public class TimerAddModel implements TimerAddContacts.ITimerModel {
    private MonolayerCodeCallBack mConnectCallBack;

    public TimerAddModel(MonolayerCodeCallBack ConnectCallBack) {
        this.mConnectCallBack = ConnectCallBack;
    }

    @Override
    public void updateTimerList(UpdateTimerInfo updateTimerInfo) {
        // toString() is called on the request before anything is sent, so a null updateTimerInfo
        // throws here and no request goes out.
        LogUtil.showLogE("----updateTimerList----" + updateTimerInfo.toString());
        NetWorkManager.getInstance();
        // The update-task URL is passed explicitly, so this update travels through the addTimer
        // call. The target comes from this argument.
        NetWorkManager.getRequestServer().addTimer("http://www.app-server.example/saas/updateTask", updateTimerInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // body() is null for a non-2xx response and reaches the callback
                        // unchanged.
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        // Every failure gets the same fixed message; the flag is the only thing
                        // that tells the callers apart.
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }

    @Override
    public void addContactsList(AddContactsInfo addContactsInfo) {
        LogUtil.showLogE("----addContactsList----" + addContactsInfo.toString());
        NetWorkManager.getInstance();
        NetWorkManager.getRequestServer().addContacts(addContactsInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 3);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 3);
                    }
                }));
    }

    @Override
    public void deleteContactsList(AddContactsInfo addContactsInfo) {
        NetWorkManager.getInstance();
        // Delete and update send the same AddContactsInfo type. Only the server call and the flag
        // (5 or 6) distinguish them.
        NetWorkManager.getRequestServer().deleteContacts(addContactsInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 5);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 5);
                    }
                }));
    }

    @Override
    public void updateContactsList(AddContactsInfo addContactsInfo) {
        NetWorkManager.getInstance();
        NetWorkManager.getRequestServer().updateContacts(addContactsInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 6);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 6);
                    }
                }));
    }

    @Override
    public void getContactsList(GetContactsInfo contactsInfo) {
        LogUtil.showLogE("----getContactsList----" + contactsInfo.toString());
        NetWorkManager.getInstance();
        // Only the channel id and app id are sent, although the whole object is logged above.
        NetWorkManager.getRequestServer().getContacts(contactsInfo.getChannelId(), contactsInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 4);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 4);
                    }
                }));
    }

    @Override
    public void getAppContactCount(GetContactsInfo contactsInfo) {
        NetWorkManager.getInstance();
        // Only the channel id is sent; the app id is not used for the count.
        NetWorkManager.getRequestServer().getAppContactCount(contactsInfo.getChannelId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 7);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 7);
                    }
                }));
    }
}

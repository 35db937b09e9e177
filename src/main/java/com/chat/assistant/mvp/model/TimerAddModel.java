/*
 * Issues timer and contact requests to the server and funnels every result into one
 * MonolayerCodeCallBack supplied at construction. Each of the six methods follows the same chain:
 * get the request server, apply the shared scheduler transformer, and subscribe a MyObserver
 * wrapping a PostCallBack. The callback receives the response body or a fixed failure message,
 * tagged with a flag naming the request. Flags 2, 3 and 4 are literal numbers, while the delete,
 * update and count calls use Constants values. A maintainer adding a request must pick a flag that
 * the receiving view can tell apart from these.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.constants.Constants;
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

public class TimerAddModel implements TimerAddContacts.ITimerModel {
    /**
     * Shared receiver for all six requests; each result is identified only by the flag passed with
     * it.
     */
    private MonolayerCodeCallBack mConnectCallBack;

    public TimerAddModel(MonolayerCodeCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void updateTimerList(UpdateTimerInfo updateTimerInfo) {
        // Logs the request's toString() before sending, so the log shows exactly what was
        // submitted.
        LogUtil.showLogE("----updateTimerList----" + updateTimerInfo.toString());
        // The endpoint address is passed explicitly to the addTimer service method here, so this
        // update-task call goes through that method with a full address rather than a path fixed
        // on the service method.
        NetWorkManager.getRequestServer().addTimer("http://www.app-server.example/saas/updateTask", updateTimerInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Flag 2 marks a timer update, for both the success and the failure
                        // branch.
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }

    @Override
    public void addContactsList(AddContactsInfo addContactsInfo) {
        // The add-contacts request is logged; the delete and update contact calls below are not.
        LogUtil.showLogE("----addContactsList----" + addContactsInfo.toString());
        NetWorkManager.getRequestServer().addContacts(addContactsInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Flag 3 marks an add-contacts result.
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
        // Delete sends the same AddContactsInfo type that add and update use, and the whole object
        // is passed.
        NetWorkManager.getRequestServer().deleteContacts(addContactsInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Delete reports with Constants.TIMER_DELETE_CONTACTS_TYPE instead of a
                        // literal number, in both branches.
                        mConnectCallBack.doSuccess(response.body(), Constants.TIMER_DELETE_CONTACTS_TYPE);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", Constants.TIMER_DELETE_CONTACTS_TYPE);
                    }
                }));
    }

    @Override
    public void updateContactsList(AddContactsInfo addContactsInfo) {
        NetWorkManager.getRequestServer().updateContacts(addContactsInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Update reports with Constants.TIMER_UPDATE_CONTACTS_TYPE, in both
                        // branches.
                        mConnectCallBack.doSuccess(response.body(), Constants.TIMER_UPDATE_CONTACTS_TYPE);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", Constants.TIMER_UPDATE_CONTACTS_TYPE);
                    }
                }));
    }

    @Override
    public void getContactsList(GetContactsInfo contactsInfo) {
        LogUtil.showLogE("----getContactsList----" + contactsInfo.toString());
        // Only the channel id and the app id are taken from contactsInfo and sent as separate
        // arguments.
        NetWorkManager.getRequestServer().getContacts(contactsInfo.getChannelId(), contactsInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Flag 4 marks a contact-list result.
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
        // Only the channel id of contactsInfo is sent; its app id is not used for the count.
        NetWorkManager.getRequestServer().getAppContactCount(contactsInfo.getChannelId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver<MonolayerCodeResponseInfo>(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // The count arrives in the same MonolayerCodeResponseInfo shape as the
                        // other calls and is tagged with Constants.TIMER_GET_CONTACTS_COUNT_TYPE.
                        mConnectCallBack.doSuccess(response.body(), Constants.TIMER_GET_CONTACTS_COUNT_TYPE);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", Constants.TIMER_GET_CONTACTS_COUNT_TYPE);
                    }
                }));
    }
}

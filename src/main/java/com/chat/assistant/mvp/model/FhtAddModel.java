/*
 * Sends the requests behind the repeater and contact editing screen and reports each result
 * through the MonolayerCodeCallBack given to the constructor. Every method follows one path: it
 * builds the call on the shared request server, applies the app's scheduler transformer, and
 * subscribes a MyObserver wrapping a PostCallBack. That callback forwards either the response body
 * or a fixed failure message to the stored callback. All results share one response type, so each
 * operation tags both outcomes with its own flag (1 to 6, plus a constant for contact deletion).
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.mvp.contacts.FhtAddContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class FhtAddModel implements FhtAddContacts.IFhtAddModel {

    /**
     * Shared by all seven operations. The requests are asynchronous, so results of overlapping
     * calls may arrive in any order, and their flags are what identifies them.
     */
    private MonolayerCodeCallBack mConnectCallBack;

    public FhtAddModel(MonolayerCodeCallBack connectCallBack) {
        this.mConnectCallBack = connectCallBack;
    }

    @Override
    public void addFhtList(UpdateFHTRepeaterInfo info) {
        LogUtil.showLogE("-----addFhtList----" + info.toString());
        // The target path is passed in here. updateFhtList sends the same body type through this
        // same addFHT call with a different path.
        NetWorkManager.getRequestServer().addFHT("http://www.assistant-server.example/saas/addRpaRepeater", info)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Flag 1 is the add result; updateFhtList reports the same response type
                        // under 2.
                        mConnectCallBack.doSuccess(response.body(), 1);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 1);
                    }
                }));
    }

    @Override
    public void updateFhtList(UpdateFHTRepeaterInfo info) {
        LogUtil.showLogE("-----updateFhtList----" + info.toString());
        // Reuses addFHT, the request method of addFhtList. Only the endpoint path differs, so the
        // receiver distinguishes update from add by flags 2 and 1.
        NetWorkManager.getRequestServer().addFHT("http://www.assistant-server.example/saas/updateRepeater", info)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        mConnectCallBack.doSuccess(response.body(), 2);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 2);
                    }
                }));
    }

    @Override
    public void addContactsList(AddContactsInfo info) {
        LogUtil.showLogE("----addContactsList----" + info.toString());
        // Passes the whole AddContactsInfo object. deleteContactsList passes the same type to
        // deleteContacts, so the two differ only in request method and flag.
        NetWorkManager.getRequestServer().addContacts(info)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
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
    public void deleteContactsList(AddContactsInfo info) {
        NetWorkManager.getRequestServer().deleteContacts(info)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Both outcomes use Constants.FHT_DELETE_CONTACTS_TYPE instead of a
                        // literal. Its value has to stay distinct from 1 to 6, or the receiver
                        // could not tell a delete result from another operation's.
                        mConnectCallBack.doSuccess(response.body(), Constants.FHT_DELETE_CONTACTS_TYPE);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", Constants.FHT_DELETE_CONTACTS_TYPE);
                    }
                }));
    }

    @Override
    public void getContactsList(GetContactsInfo info) {
        LogUtil.showLogE("----getContactsList----" + info.toString());
        // Only the channel id and app id from the info object go into the call.
        NetWorkManager.getRequestServer().getContacts(info.getChannelId(),info.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        // Flag 4 marks the contact list load.
                        mConnectCallBack.doSuccess(response.body(), 4);
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败", 4);
                    }
                }));
    }

    @Override
    public void getKeysList(ChannelIdInfo info) {
        LogUtil.showLogE("----getKeysList----" + info.toString());
        // Only the channel id is passed. The result comes back under flag 5 with the same response
        // type as every other call here.
        NetWorkManager.getRequestServer().getKeyData(info.getChannelId())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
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
    public void addKeysList(AddFHTTipsInfo info) {
        LogUtil.showLogE("----addKeysList----" + info.toString());
        // Passes the whole AddFHTTipsInfo to addKeyData, and both outcomes carry flag 6, next to
        // getKeysList's 5.
        NetWorkManager.getRequestServer().addKeyData(info)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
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

}

/*
 * Posts an UpdateRobotInfo to a fixed full address through the request server. It reports to a
 * SuccessCallBack under the literal tag 1 whether the call is answered or fails.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.RobotAddContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class RobotAddModel implements RobotAddContacts.IRobotAddModel {
    /**
     * Set once in the constructor and not null-checked; it receives both outcomes.
     */
    private SuccessCallBack mConnectCallBack;

    public RobotAddModel(SuccessCallBack callBack) {
        mConnectCallBack = callBack;
    }

    /**
     * A non-2xx reply still reaches doSuccess, with a null body.
     */
    @Override
    public void addRobot(UpdateRobotInfo updateRobotInfo) {
        LogUtil.showLogE("----addRobot----" + updateRobotInfo.toString());
        // The address is written into the call and passed as the first argument together with the
        // whole request object, so pointing this request at another server means editing this
        // string.
        NetWorkManager.getInstance().getRequestServer().doAddRobot("http://www.api.example/kgraph/search/addQaDetail",updateRobotInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<SuccessResponseInfo>>(new PostCallBack<SuccessResponseInfo>() {
            @Override
            public void doSuccess(Response<SuccessResponseInfo> response) {
                // Tag 1 is the only tag this model uses, so receivers need no dispatch, but they
                // must still handle a null body.
                mConnectCallBack.doSuccess(response.body(), 1);
            }

            @Override
            public void doFailure() {
                // Uses the same fixed failure message as the other models, so only the callback
                // type and tag identify the source.
                mConnectCallBack.doFailure("POST连接失败",1);
            }
        }));
    }
}

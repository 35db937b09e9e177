/*
 * Lists, deletes and updates robot entries through the request server and reports each outcome to
 * one RobotCallBack. The tags are 1 for list, 2 for delete and 3 for update. All three forward
 * response.body() without a status check and parse every reply as GetRobotResponseInfo, so the
 * receiver must switch on the tag and allow for a null body in each case.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.callback.RobotCallBack;
import com.chat.assistant.mvp.contacts.RobotContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.DeleteRobotInfo;
import com.chat.assistant.net.request.info.GetRobotListInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;

import retrofit2.Response;

public class RobotModel implements RobotContacts.IRobotModel {
    /**
     * Shared by all three requests and set once in the constructor; it is not null-checked.
     */
    private RobotCallBack mConnectCallBack;

    public RobotModel(RobotCallBack callBack) {
        mConnectCallBack = callBack;
    }

    /**
     * The body is forwarded whatever the status, so it may be null.
     */
    @Override
    public void getRobotList(GetRobotListInfo getRobotListInfo) {
        LogUtil.showLogE("----getRobotList----" + getRobotListInfo.toString());
        // Page number, page size and category are passed straight from the request object, with no
        // range or null checks here.
        NetWorkManager.getInstance().getRequestServer().doGetRobotList(getRobotListInfo.getPageNumber(), getRobotListInfo.getPageSize(), getRobotListInfo.getCategory())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<GetRobotResponseInfo>>(new PostCallBack<GetRobotResponseInfo>() {
            @Override
            public void doSuccess(Response<GetRobotResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), 1);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",1);
            }
        }));
    }

    @Override
    public void deleteRobotList(DeleteRobotInfo deleteRobotInfo) {
        LogUtil.showLogE("----deleteRobotList----" + deleteRobotInfo.toString());
        // Only the id is sent; the rest of DeleteRobotInfo is logged but not transmitted.
        NetWorkManager.getInstance().getRequestServer().deleteRobotList(deleteRobotInfo.getId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<GetRobotResponseInfo>>(new PostCallBack<GetRobotResponseInfo>() {
            @Override
            public void doSuccess(Response<GetRobotResponseInfo> response) {
                // The delete reply is parsed as the same GetRobotResponseInfo as the list, so tag
                // 2, not the body type, marks it as a delete result.
                mConnectCallBack.doSuccess(response.body(), 2);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",2);
            }
        }));
    }

    @Override
    public void updateRobot(UpdateRobotInfo updateRobotInfo) {
        LogUtil.showLogE("----updateRobot----" + updateRobotInfo.toString());
        // The address is written into the call and passed with the whole UpdateRobotInfo, as
        // addRobot does in RobotAddModel.
        NetWorkManager.getInstance().getRequestServer().doUpdateRobot("http://www.api.example/kgraph/search/updateOneQaDetail",updateRobotInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<GetRobotResponseInfo>>(new PostCallBack<GetRobotResponseInfo>() {
            @Override
            public void doSuccess(Response<GetRobotResponseInfo> response) {
                // There is no status check, so a non-2xx update still reaches the receiver as tag
                // 3 success, with a null body.
                mConnectCallBack.doSuccess(response.body(), 3);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",3);
            }
        }));
    }
}

/*
 * Connects the robot list view to RobotModel for loading, deleting and updating robots. Each
 * request is forwarded only while a view is attached. The model reports through RobotCallBack, and
 * doSuccess hands the view the reply together with the flag that tells the three calls apart.
 * Failures hide loading and then show the message.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.RobotCallBack;
import com.chat.assistant.mvp.contacts.RobotContacts;
import com.chat.assistant.mvp.model.RobotModel;
import com.chat.assistant.net.request.info.DeleteRobotInfo;
import com.chat.assistant.net.request.info.GetRobotListInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;

public class RobotPresenter extends BasePresenter<RobotContacts.IRobotView>
        implements RobotContacts.IRobotPre, RobotCallBack {
    /**
     * The model reports to this presenter through RobotCallBack.
     */
    private RobotContacts.IRobotModel robotModel = new RobotModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private RobotContacts.IRobotView robotView = getView();

    public RobotPresenter(RobotContacts.IRobotView view) {
        super(view);
    }

    @Override
    public void doSuccess(GetRobotResponseInfo response, int flag) {
        // The flag passes through unchanged, e.g. a finished delete reaches the view with 2 and an
        // update with 3.
        if (isViewAttach()) {
            robotView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        // Failures from all three calls are handled alike, because the flag is not used here.
        if (isViewAttach()) {
            robotView.hideLoading();
            robotView.onError(msg);
        }
    }

    @Override
    public void getRobotList(GetRobotListInfo getRobotListInfo) {
        if (isViewAttach()) {
            // Without an attached view the list is not requested, and no result comes back.
            robotModel.getRobotList(getRobotListInfo);
        }
    }

    @Override
    public void deleteRobotList(DeleteRobotInfo deleteRobotInfo) {
        if (isViewAttach()) {
            // The delete request object goes to the model unchanged.
            robotModel.deleteRobotList(deleteRobotInfo);
        }
    }

    @Override
    public void updateRobot(UpdateRobotInfo updateRobotInfo) {
        if (isViewAttach()) {
            // Update results come back through the same doSuccess as list results.
            robotModel.updateRobot(updateRobotInfo);
        }
    }
}

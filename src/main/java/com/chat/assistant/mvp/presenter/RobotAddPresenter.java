/*
 * Connects the add-robot view to RobotAddModel. The single addRobot request is forwarded to the
 * model while a view is attached. The model answers through SuccessCallBack. Success goes to the
 * view with its flag, and failure hides loading and then shows the error.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.SuccessCallBack;
import com.chat.assistant.mvp.contacts.RobotAddContacts;
import com.chat.assistant.mvp.model.RobotAddModel;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public class RobotAddPresenter extends BasePresenter<RobotAddContacts.IRobotAddView>
        implements RobotAddContacts.IRobotAddPre, SuccessCallBack {
    /**
     * The model reports to this presenter through SuccessCallBack.
     */
    private RobotAddContacts.IRobotAddModel robotAddModel = new RobotAddModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private RobotAddContacts.IRobotAddView robotAddView = getView();

    public RobotAddPresenter(RobotAddContacts.IRobotAddView view) {
        super(view);
    }

    @Override
    public void doSuccess(SuccessResponseInfo response, int flag) {
        // A result that arrives after the view detaches is ignored.
        if (isViewAttach()) {
            robotAddView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        // The failure message reaches the view, but the flag does not.
        if (isViewAttach()) {
            robotAddView.hideLoading();
            robotAddView.onError(msg);
        }
    }

    @Override
    public void addRobot(UpdateRobotInfo info) {
        if (isViewAttach()) {
            // No request is sent without an attached view, so no callback can follow.
            robotAddModel.addRobot(info);
        }
    }
}

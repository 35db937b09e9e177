/*
 * Holds the MVP contracts for adding a robot. It carries one request, UpdateRobotInfo, and its
 * SuccessResponseInfo result comes back through doSuccess.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;

public final class RobotAddContacts {

    public interface IRobotAddView extends BaseView {

        void doSuccess(SuccessResponseInfo info, int flag);
    }

    /**
     * The add call takes the same UpdateRobotInfo type that RobotContacts uses for updating.
     */
    public interface IRobotAddModel {

        void addRobot(UpdateRobotInfo info);

    }

    public interface IRobotAddPre extends IPresenter {

        void addRobot(UpdateRobotInfo info);

    }
}

/*
 * Holds the MVP contracts for the robot list. The view asks IRobotPre to load, delete or update
 * robots, and the presenter forwards each request to IRobotModel. Results return through one
 * doSuccess, and the view must branch on the flag because the response type is the same for all
 * three.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.base.BaseView;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.net.request.info.DeleteRobotInfo;
import com.chat.assistant.net.request.info.GetRobotListInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;

public final class RobotContacts {

    public interface IRobotView extends BaseView {
        /**
         * flag 1 is the list, 2 the delete and 3 the update; all three answer with
         * GetRobotResponseInfo.
         */
        void doSuccess(GetRobotResponseInfo info, int flag);
    }

    /**
     * The three calls carry different request types, so one presenter method maps to one model
     * method.
     */
    public interface IRobotModel {

        void getRobotList(GetRobotListInfo info);

        void deleteRobotList(DeleteRobotInfo info);

        void updateRobot(UpdateRobotInfo info);

    }

    /**
     * Mirrors IRobotModel exactly, so the presenter only forwards.
     */
    public interface IRobotPre extends IPresenter {

        void getRobotList(GetRobotListInfo info);

        void deleteRobotList(DeleteRobotInfo info);

        void updateRobot(UpdateRobotInfo info);

    }
}

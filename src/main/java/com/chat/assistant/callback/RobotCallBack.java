/*
 * Receives the robot question/answer list result, or a failure message, together with the
 * request's flag.
 */
package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.GetRobotResponseInfo;

public interface RobotCallBack {

    void doSuccess(GetRobotResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

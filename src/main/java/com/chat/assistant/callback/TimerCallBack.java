/*
 * Receives the timer task list result, or a failure message, together with the request's flag.
 */
package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.GetTimerListResponseInfo;

public interface TimerCallBack {

    void doSuccess(GetTimerListResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

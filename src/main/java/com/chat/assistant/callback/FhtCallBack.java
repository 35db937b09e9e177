/*
 * Receives the repeater task list result, or a failure message, together with the request's flag.
 */
package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.GetFHTListResponseInfo;

public interface FhtCallBack {

    void doSuccess(GetFHTListResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

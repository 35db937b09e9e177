/*
 * Receives the main app list result, or a failure message, together with the request's flag.
 */
package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.MainAppListResponseInfo;

public interface MainAppListCallBack {

    void doSuccess(MainAppListResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

/*
 * Receives the MonolayerCodeResponseInfo result, or a failure message, together with the request's
 * flag.
 */
package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;

public interface MonolayerCodeCallBack {

    void doSuccess(MonolayerCodeResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

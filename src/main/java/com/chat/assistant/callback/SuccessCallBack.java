/*
 * Receives a SuccessResponseInfo result, or a failure message, together with the request's flag.
 */
package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.SuccessResponseInfo;

public interface SuccessCallBack {

    void doSuccess(SuccessResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

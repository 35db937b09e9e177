package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;

public interface RpaGuideCallBack {

    /**
     * On success, the caller receives the guide-list response and the request flag. On failure,
     * it receives the message and the same flag.
     */
    void doSuccess(GetRpaGuideListResponseInfo responseInfo, int flag);

    void doFailure(String msg, int flag);
}

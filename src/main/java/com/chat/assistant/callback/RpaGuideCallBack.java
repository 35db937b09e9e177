package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;

/**
 * @param <T> 接口回调
 */
public interface RpaGuideCallBack<T> {

    /**
     * On success, the caller receives the guide-list response and its own type code. On failure,
     * it receives the message and the status code.
     */
    void doSuccess(GetRpaGuideListResponseInfo responseInfo, int type);

    void doFailure(String errMsg, int statusCode);
}

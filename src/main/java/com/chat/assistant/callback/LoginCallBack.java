package com.chat.assistant.callback;

import com.chat.assistant.net.response.info.NormalResponseInfo;

/**
 * Login results: flag 1 phone login, 2 account login, 3 phone number lookup.
 */
public interface LoginCallBack {

    void doSuccess(NormalResponseInfo info, int flag);

    void doFailure(String msg, int flag);
}

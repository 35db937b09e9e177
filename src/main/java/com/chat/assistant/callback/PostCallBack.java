package com.chat.assistant.callback;

import retrofit2.Response;

/**
 * Raw result of one Retrofit call, handed over by MyObserver.
 */
public interface PostCallBack<T> {

    void doSuccess(Response<T> response);

    void doFailure();
}

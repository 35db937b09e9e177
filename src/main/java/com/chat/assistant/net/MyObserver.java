package com.chat.assistant.net;

import com.chat.assistant.callback.PostCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Passes each Retrofit response to the PostCallBack. The callback is raw and the observer takes
 * Object because callers build it as MyObserver, MyObserver&lt;X&gt; and MyObserver&lt;Response&lt;X&gt;&gt;
 * for the same Observable&lt;Response&lt;X&gt;&gt;.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MyObserver<T> implements Observer<Object> {
    private final PostCallBack callBack;

    public MyObserver(PostCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        callBack.doSuccess((Response) o);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        callBack.doFailure();
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Hands out one shared factory for a transformer that moves an Observable's work off the main
 * thread.
 */
package com.chat.assistant.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler, results come back on the main thread.
 */
public class SchedulerProvider {
    private static SchedulerProvider instance;

    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    /**
     * Applied through compose(). subscribeOn puts the subscription, and so the request, on an io
     * thread, and observeOn delivers each result to the observer on the main thread.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

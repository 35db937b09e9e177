/*
 * Looks up SplashActivity's views under a root view and writes them into the activity's fields.
 * The one-argument constructor uses the window's decor view as that root. The clickable view is
 * also kept here so that unbind can detach its listener after clearing the activity's fields. A
 * binding can be unbound only once.
 */
package com.chat.assistant;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds tvGo and tv_num for SplashActivity and sends tvGo clicks to onViewClicked.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind; a null value marks the bindings as already released.
     */
    private SplashActivity target;
    /**
     * Held apart from target.tvGo because unbind nulls that field before it removes the click
     * listener.
     */
    private View tvGoView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity activity) {
        // The decor view is the root of the whole window, so the content view must already be set
        // when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description text only names the field and method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.tg, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = Utils.castView(view, R.id.tg, "field 'tvGo'", TextView.class);
        tvGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tv_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGo = null;
        target.tv_num = null;

        tvGoView.setOnClickListener(null);
        tvGoView = null;
    }
}

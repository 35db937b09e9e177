/*
 * Binds ContactActivity's views by id under a root view, which the one-argument constructor takes
 * to be the window's decor view. Each lookup throws if the id is missing or the view has another
 * type, so the layout must hold all five. tv_add's view is also stored separately, so unbind can
 * detach its click listener after nulling the activity's fields. A second unbind throws.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.hjq.bar.TitleBar;

/**
 * Binds the five views of ContactActivity and sends tv_add clicks to onViewClicked.
 */
public class ContactActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ContactActivity target;

    /**
     * Still points at the button after target.tv_add is cleared, so the listener can be removed.
     */
    private View tvAddView;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
        target.et_new_user = Utils.findRequiredViewAsType(source, R.id.et_new_user, "field 'et_new_user'", EditText.class);
        // Found as a plain View first so the same view can be both cast for the field and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        // The debouncing listener drops a repeat click that arrives while an earlier one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", NiceSpinner.class);
        target.ll_contact_list = Utils.findRequiredViewAsType(source, R.id.ll_contact_list, "field 'll_contact_list'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // Throws rather than returning, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_bar = null;
        target.et_new_user = null;
        target.tv_add = null;
        target.spinner_type = null;
        target.ll_contact_list = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}

/*
 * Connects UpdatePassActivity's annotated fields to the views of its layout and routes taps on the
 * confirm button to onViewClicked, while unbind undoes all of it. Binding must happen after the
 * layout is set, since every lookup is required. unbind may be called only once.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.hjq.bar.TitleBar;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  private View btnOkView;

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassActivity_ViewBinding(final UpdatePassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops or retypes a view fails here at bind time.
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_old_pass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'et_old_pass'", EditText.class);
    target.et_new_pass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'et_new_pass'", EditText.class);
    target.et_new_pass_two = Utils.findRequiredViewAsType(source, R.id.et_new_pass_two, "field 'et_new_pass_two'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    // Kept so unbind can detach the listener after the field itself is cleared.
    btnOkView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // which keeps a double tap from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.ll_user_phone_bind = Utils.findRequiredViewAsType(source, R.id.ll_user_phone_bind, "field 'll_user_phone_bind'", LinearLayout.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_name = null;
    target.et_old_pass = null;
    target.et_new_pass = null;
    target.et_new_pass_two = null;
    target.btn_ok = null;
    target.tb_bar = null;
    target.ll_user_phone_bind = null;
    target.et_phone_number = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

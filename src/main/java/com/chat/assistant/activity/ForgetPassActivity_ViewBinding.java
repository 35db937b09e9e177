/*
 * Connects ForgetPassActivity's seven view fields to layout views by resource id. Clicks on btn_ok
 * and tv_get_yzm are routed to the activity's shared onViewClicked, which switches on the view id.
 * The two clickable views are kept so that unbind can remove their listeners, and unbind then
 * nulls every bound field.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.hjq.bar.TitleBar;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View btnOkClickView;
  private View tvGetYzmClickView;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // The decor view is the search root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_get_yzm = Utils.findRequiredViewAsType(source, R.id.et_get_yzm, "field 'et_get_yzm'", EditText.class);
    target.et_user_new_pass = Utils.findRequiredViewAsType(source, R.id.et_user_new_pass, "field 'et_user_new_pass'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    // The lookup and the cast are separate here because this one view receives both the btn_ok
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'onViewClicked'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    tvGetYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_phone = null;
    target.et_get_yzm = null;
    target.et_user_new_pass = null;
    target.et_user_name = null;
    target.btn_ok = null;
    target.tb_bar = null;
    target.tv_get_yzm = null;

    // The listeners capture target, so removing them releases the activity from the views.
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    tvGetYzmClickView.setOnClickListener(null);
    tvGetYzmClickView = null;
  }
}

/*
 * Looks up the register screen's title bar, five text fields, get-code text and register button by
 * id under a root view, and stores each into the activity's matching field. unbind() reverses this
 * by nulling those fields and detaching the click listeners. The one-argument constructor uses the
 * window's decor view as the root, so it works only once the activity's content view is set.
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

/**
 * Connects RegisterActivity's fields and click handling to views under a root view, and unbind()
 * undoes it. The get-code text and the register button both call onViewClicked, which has to tell
 * them apart by view id.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept apart from target.tv_get_yzm so that unbind can still reach the view after it has nulled
   * the activity's field.
   */
  private View tvGetYzmView;

  private View butRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.et_zsym = Utils.findRequiredViewAsType(source, R.id.et_zsym, "field 'et_zsym'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_user_pass = Utils.findRequiredViewAsType(source, R.id.et_user_pass, "field 'et_user_pass'", EditText.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_get_yzm = Utils.findRequiredViewAsType(source, R.id.et_get_yzm, "field 'et_get_yzm'", EditText.class);
    // findRequiredView throws, naming this description, if the layout lacks the id. castView then
    // checks the type, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'onViewClicked'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    tvGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_register, "field 'but_register' and method 'onViewClicked'");
    target.but_register = Utils.castView(view, R.id.but_register, "field 'but_register'", Button.class);
    butRegisterView = view;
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
    RegisterActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.et_zsym = null;
    target.et_user_name = null;
    target.et_user_pass = null;
    target.et_user_phone = null;
    target.et_get_yzm = null;
    target.tv_get_yzm = null;
    target.but_register = null;

    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    butRegisterView.setOnClickListener(null);
    butRegisterView = null;
  }
}

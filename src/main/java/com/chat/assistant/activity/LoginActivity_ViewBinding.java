/*
 * Connects LoginActivity's layout to its fields: the constructor finds each view by id, casts it
 * to the field's type and assigns it. Register, forgot-password, login and phone-login also get a
 * DebouncingOnClickListener that forwards to onViewClicked. References to those four views are
 * kept so that unbind can remove their listeners; unbind then clears the target's fields, and a
 * second call throws IllegalStateException.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.chat.assistant.view.CustomizePasEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvRegisterView;

  private View btnLoginView;

  private View tvForgetView;

  private View phoneLoginView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view throws, and the quoted description names the field and the
   * method in that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", CustomizePasEditText.class);
    target.et_user_pass = Utils.findRequiredViewAsType(source, R.id.et_user_pass, "field 'et_user_pass'", CustomizePasEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'onViewClicked'");
    target.tv_forget = Utils.castView(view, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "field 'phone_login' and method 'onViewClicked'");
    target.phone_login = Utils.castView(view, R.id.phone_login, "field 'phone_login'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_or has no click handler, so it is only found and cast.
    target.ll_or = Utils.findRequiredViewAsType(source, R.id.ll_or, "field 'll_or'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.et_user_name = null;
    target.et_user_pass = null;
    target.tv_register = null;
    target.tv_forget = null;
    target.btn_login = null;
    target.phone_login = null;
    target.ll_or = null;

    // Removing the listeners stops the views from calling into the activity once the bindings are
    // cleared.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}

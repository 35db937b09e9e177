/*
 * Connects FhtAddActivity's fields to the views in its layout by resource id. It routes clicks on
 * tv_add, tv_add_fa, tv_add3 and tv_ok to the activity's single onViewClicked method, which tells
 * them apart by the View passed in. Each lookup is required, so an id that is missing or has the
 * wrong type fails when binding, not later. The four clickable views are kept so that unbind can
 * detach their listeners. unbind also nulls every field, after which the activity no longer holds
 * references to its views.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.chat.assistant.view.WrapLayout;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.hjq.bar.TitleBar;

public class FhtAddActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind. null means the bindings have already been
   * cleared.
   */
  private FhtAddActivity target;

  /**
   * These four fields exist only so that unbind can reach the views whose listeners it must
   * remove. They are not used anywhere else.
   */
  private View tvAddClickView;
  private View tvAddFaClickView;
  private View tvAdd3ClickView;
  private View tvOkClickView;

  @UiThread
  public FhtAddActivity_ViewBinding(FhtAddActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FhtAddActivity_ViewBinding(final FhtAddActivity target, View source) {
    this.target = target;

    View view;
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.spinner_app1 = Utils.findRequiredViewAsType(source, R.id.spinner_app1, "field 'spinner_app1'", NiceSpinner.class);
    target.ll_users = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'll_users'", WrapLayout.class);
    target.et_new_user = Utils.findRequiredViewAsType(source, R.id.et_new_user, "field 'et_new_user'", EditText.class);
    // For clickable views, the lookup and the cast are separate steps because the same untyped
    // view is needed both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, which limits duplicate onViewClicked calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner_app2 = Utils.findRequiredViewAsType(source, R.id.spinner_app2, "field 'spinner_app2'", NiceSpinner.class);
    target.ll_users_fa = Utils.findRequiredViewAsType(source, R.id.ll_users_fa, "field 'll_users_fa'", WrapLayout.class);
    target.et_new_user_fa = Utils.findRequiredViewAsType(source, R.id.et_new_user_fa, "field 'et_new_user_fa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_fa, "field 'tv_add_fa' and method 'onViewClicked'");
    target.tv_add_fa = Utils.castView(view, R.id.tv_add_fa, "field 'tv_add_fa'", TextView.class);
    tvAddFaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", WrapLayout.class);
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add3, "field 'tv_add3' and method 'onViewClicked'");
    target.tv_add3 = Utils.castView(view, R.id.tv_add3, "field 'tv_add3'", TextView.class);
    tvAdd3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // receive_status only gets a field binding and no click listener.
    target.receive_status = Utils.findRequiredViewAsType(source, R.id.receive_status, "field 'receive_status'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FhtAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any field is touched, so this instance cannot be
    // used to unbind again.
    this.target = null;

    target.tb_bar = null;
    target.spinner_app1 = null;
    target.ll_users = null;
    target.et_new_user = null;
    target.tv_add = null;
    target.spinner_app2 = null;
    target.ll_users_fa = null;
    target.et_new_user_fa = null;
    target.tv_add_fa = null;
    target.ll_key = null;
    target.et_key = null;
    target.tv_add3 = null;
    target.tv_ok = null;
    target.receive_status = null;

    // Each listener captures target, so removing it is what actually breaks the view-to-activity
    // reference. Nulling the field alone would not do that.
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    tvAddFaClickView.setOnClickListener(null);
    tvAddFaClickView = null;
    tvAdd3ClickView.setOnClickListener(null);
    tvAdd3ClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
  }
}

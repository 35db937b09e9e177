/*
 * Butter Knife binding for MessageTransferActivity. The constructor looks up each annotated view
 * under source, or under the window's decor view when only the activity is given, and writes it
 * into the activity's package-visible fields. The four clickable views get debouncing listeners
 * that all forward to onViewClicked, which tells them apart by id. Those four views are kept so
 * that unbind can detach their listeners; unbind clears every field and may run only once.
 */
package com.chat.assistant.activity;

import android.view.View;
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

public class MessageTransferActivity_ViewBinding implements Unbinder {
  private MessageTransferActivity target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View tvOkView;
  private View tvAddView;
  private View tvTime1View;
  private View tvTime2View;

  @UiThread
  public MessageTransferActivity_ViewBinding(MessageTransferActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTransferActivity_ViewBinding(final MessageTransferActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the quoted field if the id is absent or the view has another
    // type, so layout and fields must stay in step.
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_users = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'll_users'", WrapLayout.class);
    target.et_new_user = Utils.findRequiredViewAsType(source, R.id.et_new_user, "field 'et_new_user'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner_app1 = Utils.findRequiredViewAsType(source, R.id.spinner_app1, "field 'spinner_app1'", NiceSpinner.class);
    target.spinner_app2 = Utils.findRequiredViewAsType(source, R.id.spinner_app2, "field 'spinner_app2'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'tv_time1' and method 'onViewClicked'");
    target.tv_time1 = Utils.castView(view, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    tvTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tv_time2' and method 'onViewClicked'");
    target.tv_time2 = Utils.castView(view, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    tvTime2View = view;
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
    MessageTransferActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.tv_ok = null;
    target.ll_users = null;
    target.et_new_user = null;
    target.tv_add = null;
    target.spinner_app1 = null;
    target.spinner_app2 = null;
    target.tv_time1 = null;
    target.tv_time2 = null;

    // Detaching listeners drops the views' references to the activity, so views that outlive it do
    // not keep it alive.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
  }
}

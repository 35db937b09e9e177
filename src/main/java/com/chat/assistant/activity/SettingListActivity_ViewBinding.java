/*
 * Binds the settings screen's title bar, four tab rows, fragment container and four tab labels
 * from a root view into the activity's fields. Each tab row gets a debounced listener that
 * forwards to onViewClicked, which tells the rows apart by view id. unbind() nulls every bound
 * field and then detaches the four listeners through the views kept in this object.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.hjq.bar.TitleBar;

public class SettingListActivity_ViewBinding implements Unbinder {
  private SettingListActivity target;

  /**
   * The four row views are kept here only so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View llRobotView;

  private View llTimerView;

  private View llFhtView;

  private View llSocialListView;

  @UiThread
  public SettingListActivity_ViewBinding(SettingListActivity target) {
    // The decor view is the root, so this constructor works only once the content view is set; the
    // two-argument form accepts any root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingListActivity_ViewBinding(final SettingListActivity target, View source) {
    this.target = target;

    View view;
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    // If the layout lacks the id, findRequiredView throws and names this field and method in its
    // message. castView then checks that the row is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_robot, "field 'll_robot' and method 'onViewClicked'");
    target.ll_robot = Utils.castView(view, R.id.ll_robot, "field 'll_robot'", LinearLayout.class);
    llRobotView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "field 'll_timer' and method 'onViewClicked'");
    target.ll_timer = Utils.castView(view, R.id.ll_timer, "field 'll_timer'", LinearLayout.class);
    llTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fht, "field 'll_fht' and method 'onViewClicked'");
    target.ll_fht = Utils.castView(view, R.id.ll_fht, "field 'll_fht'", LinearLayout.class);
    llFhtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_social_list, "field 'll_social_list' and method 'onViewClicked'");
    target.ll_social_list = Utils.castView(view, R.id.ll_social_list, "field 'll_social_list'", LinearLayout.class);
    llSocialListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_robot = Utils.findRequiredViewAsType(source, R.id.tv_robot, "field 'tv_robot'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_fht = Utils.findRequiredViewAsType(source, R.id.tv_fht, "field 'tv_fht'", TextView.class);
    target.tv_social_list = Utils.findRequiredViewAsType(source, R.id.tv_social_list, "field 'tv_social_list'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingListActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.ll_robot = null;
    target.ll_timer = null;
    target.ll_fht = null;
    target.ll_social_list = null;
    target.ll_layout = null;
    target.tv_robot = null;
    target.tv_timer = null;
    target.tv_fht = null;
    target.tv_social_list = null;

    // The saved views, not target's already-nulled fields, are used to remove the listeners.
    llRobotView.setOnClickListener(null);
    llRobotView = null;
    llTimerView.setOnClickListener(null);
    llTimerView = null;
    llFhtView.setOnClickListener(null);
    llFhtView = null;
    llSocialListView.setOnClickListener(null);
    llSocialListView = null;
  }
}

/*
 * Binds UserManualActivity's title bar, WebView and both link rows from the layout. Taps on either
 * row go to the shared onViewClicked, which tells them apart by view id. unbind clears the fields
 * and listeners and may be called only once.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.hjq.bar.TitleBar;

/**
 * @describetion 使用手册
 */
public class UserManualActivity_ViewBinding implements Unbinder {
  private UserManualActivity target;

  private View rlOfficialLinkView;

  private View rlOfficialWechatView;

  @UiThread
  public UserManualActivity_ViewBinding(UserManualActivity target) {
    // The decor view covers the whole window, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManualActivity_ViewBinding(final UserManualActivity target, View source) {
    this.target = target;

    View view;
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    // The field name differs from its layout id, webViewId, so renaming the id in the layout
    // breaks this lookup at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewId, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_official_link, "field 'rl_official_link' and method 'onViewClicked'");
    target.rl_official_link = Utils.castView(view, R.id.rl_official_link, "field 'rl_official_link'", RelativeLayout.class);
    rlOfficialLinkView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not open the portal or the WeChat screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_official_wechat, "field 'rl_official_wechat' and method 'onViewClicked'");
    target.rl_official_wechat = Utils.castView(view, R.id.rl_official_wechat, "field 'rl_official_wechat'", RelativeLayout.class);
    rlOfficialWechatView = view;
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
    UserManualActivity target = this.target;
    // Throws on a second call, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.webView = null;
    target.rl_official_link = null;
    target.rl_official_wechat = null;

    // Both saved row views have their listeners removed so they no longer reference the activity.
    rlOfficialLinkView.setOnClickListener(null);
    rlOfficialLinkView = null;
    rlOfficialWechatView.setOnClickListener(null);
    rlOfficialWechatView = null;
  }
}

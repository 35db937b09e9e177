/*
 * Butter Knife binding for OfficialWechatActivity: it looks up the title bar and the QR image,
 * writes them into the activity's fields, and routes debounced taps on the image to onViewClicked.
 * unbind clears both fields and detaches the listener, and may run only once.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.hjq.bar.TitleBar;

public class OfficialWechatActivity_ViewBinding implements Unbinder {
  private OfficialWechatActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View wechatQrView;

  @UiThread
  public OfficialWechatActivity_ViewBinding(OfficialWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialWechatActivity_ViewBinding(final OfficialWechatActivity target, View source) {
    this.target = target;

    View view;
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat_qr, "field 'iv_wechat_qr' and method 'onViewClicked'");
    target.iv_wechat_qr = Utils.castView(view, R.id.iv_wechat_qr, "field 'iv_wechat_qr'", ImageView.class);
    wechatQrView = view;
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
    OfficialWechatActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.iv_wechat_qr = null;

    wechatQrView.setOnClickListener(null);
    wechatQrView = null;
  }
}

/*
 * Connects SocialActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view under the given root, casts it and stores it in the
 * activity's field. It gives the submit and upload buttons debounced listeners that both call
 * onViewClicked. unbind then clears those fields and listeners, and it may run only once per
 * binding.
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

public class SocialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private SocialActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View butSubmitView;

  /**
   * The upload button has no field in the activity, so this reference is the only one the binding
   * holds.
   */
  private View btnQqUploadView;

  @UiThread
  public SocialActivity_ViewBinding(SocialActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialActivity_ViewBinding(final SocialActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of a different type, ends the lookup with an exception whose message
    // names the field.
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.spinner_app = Utils.findRequiredViewAsType(source, R.id.spinner_app_type, "field 'spinner_app'", NiceSpinner.class);
    target.ll_tiktok_social = Utils.findRequiredViewAsType(source, R.id.ll_tiktok_social, "field 'll_tiktok_social'", LinearLayout.class);
    target.ll_kuaishou_social = Utils.findRequiredViewAsType(source, R.id.ll_kuaishou_social, "field 'll_kuaishou_social'", LinearLayout.class);
    target.ll_qq_social = Utils.findRequiredViewAsType(source, R.id.ll_qq_social, "field 'll_qq_social'", LinearLayout.class);
    target.spinner_qq_social_type = Utils.findRequiredViewAsType(source, R.id.spinner_qq_social_type, "field 'spinner_qq_social_type'", NiceSpinner.class);
    target.ll_qq_search = Utils.findRequiredViewAsType(source, R.id.ll_qq_search, "field 'll_qq_search'", LinearLayout.class);
    target.ll_qq_upload = Utils.findRequiredViewAsType(source, R.id.ll_qq_upload, "field 'll_qq_upload'", LinearLayout.class);
    target.et_tiktok_search = Utils.findRequiredViewAsType(source, R.id.et_tiktok_search, "field 'et_tiktok_search'", EditText.class);
    target.et_tiktok_reply = Utils.findRequiredViewAsType(source, R.id.et_tiktok_reply, "field 'et_tiktok_reply'", EditText.class);
    target.et_kuaishou_search = Utils.findRequiredViewAsType(source, R.id.et_kuaishou_search, "field 'et_kuaishou_search'", EditText.class);
    target.et_kuaishou_reply = Utils.findRequiredViewAsType(source, R.id.et_kuaishou_reply, "field 'et_kuaishou_reply'", EditText.class);
    target.et_qq_search = Utils.findRequiredViewAsType(source, R.id.et_qq_search, "field 'et_qq_search'", EditText.class);
    target.tv_qq_upload = Utils.findRequiredViewAsType(source, R.id.tv_qq_upload, "field 'tv_qq_upload'", TextView.class);
    // The submit button is both stored in a field and wired to onViewClicked, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.but_submit, "field 'but_submit' and method 'onViewClicked'");
    target.but_submit = Utils.castView(view, R.id.but_submit, "field 'but_submit'", TextView.class);
    butSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not submit the
    // form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button is only wired to the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_qq_upload, "method 'onViewClicked'");
    btnQqUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SocialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.spinner_app = null;
    target.ll_tiktok_social = null;
    target.ll_kuaishou_social = null;
    target.ll_qq_social = null;
    target.spinner_qq_social_type = null;
    target.ll_qq_search = null;
    target.ll_qq_upload = null;
    target.et_tiktok_search = null;
    target.et_tiktok_reply = null;
    target.et_kuaishou_search = null;
    target.et_kuaishou_reply = null;
    target.et_qq_search = null;
    target.tv_qq_upload = null;
    target.but_submit = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    butSubmitView.setOnClickListener(null);
    butSubmitView = null;
    btnQqUploadView.setOnClickListener(null);
    btnQqUploadView = null;
  }
}

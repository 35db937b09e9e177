/*
 * Binds the view fields of a RpaGuideListAdapters.MyViewHolder to views found by id under a root
 * view, and clears them again on unbind. The constructor fills every field at once and fails if an
 * id is missing or its view has a different type. unbind nulls the fields and drops the target, so
 * a second unbind fails.
 */
package com.chat.assistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.assistant.R;

public class RpaGuideListAdapters$MyViewHolder_ViewBinding implements Unbinder {
  private RpaGuideListAdapters.MyViewHolder target;

  @UiThread
  public RpaGuideListAdapters$MyViewHolder_ViewBinding(RpaGuideListAdapters.MyViewHolder target,
      View source) {
    // The target is kept so that unbind can reach the same holder later.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the given
    // class. The quoted field name only labels that error message.
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_keyword_qq = Utils.findRequiredViewAsType(source, R.id.tv_keyword_qq, "field 'tv_keyword_qq'", TextView.class);
    target.tv_filename_qq = Utils.findRequiredViewAsType(source, R.id.tv_filename_qq, "field 'tv_filename_qq'", TextView.class);
    target.tv_search_str_tiktok = Utils.findRequiredViewAsType(source, R.id.tv_search_str_tiktok, "field 'tv_search_str_tiktok'", TextView.class);
    target.tv_reply_keyword_tiktok = Utils.findRequiredViewAsType(source, R.id.tv_reply_keyword_tiktok, "field 'tv_reply_keyword_tiktok'", TextView.class);
    target.ll_rpa_guide_qq_1 = Utils.findRequiredViewAsType(source, R.id.ll_rpa_guide_qq_1, "field 'll_rpa_guide_qq_1'", LinearLayout.class);
    target.ll_rpa_guide_qq_2 = Utils.findRequiredViewAsType(source, R.id.ll_rpa_guide_qq_2, "field 'll_rpa_guide_qq_2'", LinearLayout.class);
    target.ll_rpa_guide_tiktok_1 = Utils.findRequiredViewAsType(source, R.id.ll_rpa_guide_tiktok_1, "field 'll_rpa_guide_tiktok_1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RpaGuideListAdapters.MyViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer refers to the row's views once it is unbound.
    target.iv_update = null;
    target.iv_delete = null;
    target.iv_app_icon = null;
    target.tv_app_name = null;
    target.tv_keyword_qq = null;
    target.tv_filename_qq = null;
    target.tv_search_str_tiktok = null;
    target.tv_reply_keyword_tiktok = null;
    target.ll_rpa_guide_qq_1 = null;
    target.ll_rpa_guide_qq_2 = null;
    target.ll_rpa_guide_tiktok_1 = null;
  }
}

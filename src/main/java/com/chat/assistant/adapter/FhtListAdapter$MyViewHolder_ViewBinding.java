/*
 * ButterKnife.bind uses this class in MyViewHolder's constructor, with the inflated item_fht_list
 * row as the source. Each of the four lookups throws if the row lacks the id or the view has
 * another type. No click listeners are attached here; the adapter sets them on every bind.
 */
package com.chat.assistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.assistant.R;

/**
 * Fills the MyViewHolder view fields from a row view, and clears them again in unbind.
 */
public class FhtListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private FhtListAdapter.MyViewHolder target;

  @UiThread
  public FhtListAdapter$MyViewHolder_ViewBinding(FhtListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The description string is used only in the error message when a lookup fails.
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FhtListAdapter.MyViewHolder target = this.target;
    // A repeat call throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_update = null;
    target.iv_delete = null;
    target.tv_app_name = null;
    target.tv_keyword = null;
  }
}

/*
 * Fills SocialFragment.lvList from the view with id lv_list and fails when that view is missing or
 * is not an XRecyclerView. unbind clears the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.chat.assistant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  @UiThread
  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
  }
}

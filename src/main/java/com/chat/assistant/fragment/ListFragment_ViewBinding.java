/*
 * Binds the list view of every ListFragment subclass by looking up lv_list in the inflated layout,
 * and nulls that field again on unbind.
 */
package com.chat.assistant.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/** The robot, timer and repeater tabs bind through this: ButterKnife falls back to a superclass's binding. */
public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment<?, ?> target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment<?, ?> target, View source) {
    this.target = target;

    // The layout must contain lv_list as an XRecyclerView, or binding fails when the view is
    // created.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment<?, ?> target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
  }
}

/*
 * Looks up the edit button, delete button, question and answer of one robot row by id and stores
 * them in RobotListAdapter.MyViewHolder. unbind then nulls those fields and allows only one call.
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
public class RobotListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RobotListAdapter.MyViewHolder target;

  @UiThread
  public RobotListAdapter$MyViewHolder_ViewBinding(RobotListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A row layout lacking any of these ids or holding a view of another type fails on
    // construction.
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotListAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_update = null;
    target.iv_delete = null;
    target.tv_question = null;
    target.tv_answer = null;
  }
}

/*
 * Looks up the four views of a main grid cell by id and stores them in a
 * MainGridAdapter.ViewHolder, then nulls those fields on unbind. The string passed with each
 * lookup names the field in the error raised when the view is missing or has another type.
 */
package com.chat.assistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.assistant.R;

/**
 * Fills the ViewHolder view fields from a grid cell, and clears them again in unbind.
 */
public class MainGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainGridAdapter.ViewHolder target;

  @UiThread
  public MainGridAdapter$ViewHolder_ViewBinding(MainGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must succeed, so a layout without one of these ids fails here rather than
    // leaving a null field.
    target.view_item = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'view_item'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.open_close_robot = Utils.findRequiredViewAsType(source, R.id.open_close_robot, "field 'open_close_robot'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGridAdapter.ViewHolder target = this.target;
    // unbind works once. The first call nulls target, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_item = null;
    target.image = null;
    target.open_close_robot = null;
    target.name = null;
  }
}

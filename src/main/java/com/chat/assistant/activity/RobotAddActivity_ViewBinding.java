/*
 * Binds the robot-add screen's submit button, two text fields and title bar from a root view into
 * the activity's fields, and forwards debounced submit clicks to onViewClicked. unbind() nulls
 * those fields and removes the listener. The submit view is also held here because unbind clears
 * the activity's field before it detaches the listener.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.hjq.bar.TitleBar;

public class RobotAddActivity_ViewBinding implements Unbinder {
  private RobotAddActivity target;

  private View butSubmitView;

  @UiThread
  public RobotAddActivity_ViewBinding(RobotAddActivity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotAddActivity_ViewBinding(final RobotAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_submit, "field 'but_submit' and method 'onViewClicked'");
    target.but_submit = Utils.castView(view, R.id.but_submit, "field 'but_submit'", Button.class);
    butSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_answers = Utils.findRequiredViewAsType(source, R.id.et_answers, "field 'et_answers'", EditText.class);
    target.et_questions = Utils.findRequiredViewAsType(source, R.id.et_questions, "field 'et_questions'", EditText.class);
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotAddActivity target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.but_submit = null;
    target.et_answers = null;
    target.et_questions = null;
    target.tb_bar = null;

    butSubmitView.setOnClickListener(null);
    butSubmitView = null;
  }
}

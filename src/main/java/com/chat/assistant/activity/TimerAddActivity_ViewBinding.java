/*
 * Connects TimerAddActivity's annotated fields and click handler to views found under a root view.
 * The constructor looks up each required view, casts it to the field's type and assigns it. It
 * wires tv_add, tv_post_time and but_submit to the activity's onViewClicked through debounced
 * listeners. unbind reverses this by clearing every field and listener, and it throws if it runs
 * twice.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.chat.assistant.view.MyGridView;
import com.chat.assistant.view.WrapLayout;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.hjq.bar.TitleBar;

public class TimerAddActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private TimerAddActivity target;

  /**
   * This and the next two view references exist only so unbind can remove their click listeners.
   */
  private View tvAddView;

  private View tvPostTimeView;

  private View butSubmitView;

  @UiThread
  public TimerAddActivity_ViewBinding(TimerAddActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerAddActivity_ViewBinding(final TimerAddActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing, or of another type, stops binding with an exception naming
    // the field.
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.et_new_user = Utils.findRequiredViewAsType(source, R.id.et_new_user, "field 'et_new_user'", EditText.class);
    // tv_add is both assigned to its field and given a click listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    // All three clickable views send their clicks to the single onViewClicked, which has to tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", NiceSpinner.class);
    // The post-time text view is clickable here even though it is a TextView rather than a button.
    view = Utils.findRequiredView(source, R.id.tv_post_time, "field 'tv_post_time' and method 'onViewClicked'");
    target.tv_post_time = Utils.castView(view, R.id.tv_post_time, "field 'tv_post_time'", TextView.class);
    tvPostTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_day = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'et_day'", EditText.class);
    target.et_hours = Utils.findRequiredViewAsType(source, R.id.et_hours, "field 'et_hours'", EditText.class);
    target.et_mm = Utils.findRequiredViewAsType(source, R.id.et_mm, "field 'et_mm'", EditText.class);
    target.ll_users = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'll_users'", WrapLayout.class);
    target.et_questions = Utils.findRequiredViewAsType(source, R.id.et_questions, "field 'et_questions'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but_submit, "field 'but_submit' and method 'onViewClicked'");
    // Unlike in SocialActivity's binding, the submit view here is cast to Button, so the layout
    // must use a Button for this id.
    target.but_submit = Utils.castView(view, R.id.but_submit, "field 'but_submit'", Button.class);
    butSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.grid_add_iv = Utils.findRequiredViewAsType(source, R.id.grid_add_iv, "field 'grid_add_iv'", MyGridView.class);
    target.spread_status = Utils.findRequiredViewAsType(source, R.id.spread_status, "field 'spread_status'", CheckBox.class);
  }

  /**
   * A second call throws IllegalStateException because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimerAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, including views that had
    // no listener.
    target.tb_bar = null;
    target.et_new_user = null;
    target.tv_add = null;
    target.spinner_type = null;
    target.tv_post_time = null;
    target.checkbox = null;
    target.et_day = null;
    target.et_hours = null;
    target.et_mm = null;
    target.ll_users = null;
    target.et_questions = null;
    target.but_submit = null;
    target.grid_add_iv = null;
    target.spread_status = null;

    // Removing the listeners drops the views' references to the activity before the stored views
    // are released.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvPostTimeView.setOnClickListener(null);
    tvPostTimeView = null;
    butSubmitView.setOnClickListener(null);
    butSubmitView = null;
  }
}

/*
 * Butter Knife binding for FeedBackActivity: it looks up the title bar, type spinner, question
 * field and submit button into the activity's fields, and each lookup throws if the id is missing
 * or the type differs. No click listeners are set here. unbind nulls the four fields and may run
 * only once.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.assistant.R;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.hjq.bar.TitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.spinner_type = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinner_type'", NiceSpinner.class);
    target.et_questions = Utils.findRequiredViewAsType(source, R.id.et_questions, "field 'et_questions'", EditText.class);
    target.but_submit = Utils.findRequiredViewAsType(source, R.id.but_submit, "field 'but_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A repeat call throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_bar = null;
    target.spinner_type = null;
    target.et_questions = null;
    target.but_submit = null;
  }
}

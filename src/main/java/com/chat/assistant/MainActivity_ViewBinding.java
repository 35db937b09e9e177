/*
 * Butter Knife binding for MainActivity: the constructor looks up the grid and the start/stop
 * button into the activity's fields and puts a debouncing click listener on all seven buttons.
 * Every listener calls onViewClicked, which switches on the view id. Each button view is kept so
 * that unbind can detach its listener and drop the reference. unbind may run only once; a second
 * call throws.
 */
package com.chat.assistant;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These views are kept only so unbind can clear their listeners; the activity has no field for
   * most of them.
   */
  private View btnStartStopView;

  private View btnSettingView;

  private View btnContactView;

  private View btnUpdatePassView;

  private View btnManualView;

  private View btnFeedbackView;

  private View btnCloseAccountView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is used as the root, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.gv_app = Utils.findRequiredViewAsType(source, R.id.gv_app, "field 'gv_app'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_stop, "field 'btn_start_stop' and method 'onViewClicked'");
    target.btn_start_stop = Utils.castView(view, R.id.btn_start_stop, "field 'btn_start_stop'", Button.class);
    btnStartStopView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining buttons are bound only for clicks, so their views are looked up without a cast
    // and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_pass, "method 'onViewClicked'");
    btnUpdatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manual, "method 'onViewClicked'");
    btnManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_account, "method 'onViewClicked'");
    btnCloseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind is rejected because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no references to views after unbinding.
    target.gv_app = null;
    target.btn_start_stop = null;

    // Listeners are removed because each one captures the activity.
    btnStartStopView.setOnClickListener(null);
    btnStartStopView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    btnUpdatePassView.setOnClickListener(null);
    btnUpdatePassView = null;
    btnManualView.setOnClickListener(null);
    btnManualView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnCloseAccountView.setOnClickListener(null);
    btnCloseAccountView = null;
  }
}

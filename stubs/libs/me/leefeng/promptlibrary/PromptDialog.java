// Stand-in for me.leefeng.promptlibrary.PromptDialog (not served by any registry): one prompt at a time over
// an Activity - a loading ProgressDialog, a success notice (a Toast, so it outlives a finishing screen), a
// bottom sheet of buttons and a warning alert, built on android.app.AlertDialog. Callable from any thread:
// the UI work runs on the main looper.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each show method replaces the single dialog tracked in current. show() closes the previous one
 * first and shows nothing while the activity is finishing. A button tap clears current before
 * dismissing, then calls the button's listener. A call made on the main thread runs at once; one
 * made from another thread is posted to the main looper and runs later. The shared Builder's text
 * size (applied only above zero) and colour go to sheet rows and alert buttons. The buttons are
 * styled after show(), because AlertDialog.getButton gives null before the dialog is shown.
 */
public class PromptDialog {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Builder alertBuilder = new Builder();
    private Dialog current;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Text style of the alert buttons. */
    public static class Builder {
        private float textSize;
        private Integer textColor;

        public Builder textSize(float sp) {
            textSize = sp;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        void apply(TextView view) {
            if (view == null) {
                return;
            }
            if (textSize > 0) {
                view.setTextSize(textSize);
            }
            if (textColor != null) {
                view.setTextColor(textColor);
            }
        }
    }

    public Builder getAlertDefaultBuilder() {
        return alertBuilder;
    }

    public void showLoading(final String text) {
        onMain(() -> {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(text);
            dialog.setCanceledOnTouchOutside(false);
            show(dialog);
        });
    }

    public void showSuccess(final String text) {
        onMain(() -> {
            close();
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        });
    }

    /** The first button is the sheet's cancel row, shown below the others. */
    public void showAlertSheet(final String title, final boolean cancelable, final PromptButton... buttons) {
        onMain(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (buttons.length > 1) {
                String[] texts = new String[buttons.length - 1];
                for (int i = 1; i < buttons.length; i++) {
                    texts[i - 1] = buttons[i].getText();
                }
                builder.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, texts) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setGravity(Gravity.CENTER);
                        alertBuilder.apply(view);
                        return view;
                    }
                }, (d, which) -> click(d, buttons[which + 1]));
            }
            if (buttons.length > 0) {
                builder.setNegativeButton(buttons[0].getText(), (d, which) -> click(d, buttons[0]));
            }
            AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            show(dialog);
            alertBuilder.apply(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        });
    }

    /** One button is the positive one; with two the first is negative; with three the middle is neutral. */
    public void showWarnAlert(final String text, final PromptButton... buttons) {
        onMain(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text);
            int n = buttons.length;
            if (n > 0) {
                builder.setPositiveButton(buttons[n - 1].getText(), (d, which) -> click(d, buttons[n - 1]));
            }
            if (n > 1) {
                builder.setNegativeButton(buttons[0].getText(), (d, which) -> click(d, buttons[0]));
            }
            if (n > 2) {
                builder.setNeutralButton(buttons[1].getText(), (d, which) -> click(d, buttons[1]));
            }
            AlertDialog dialog = builder.create();
            show(dialog);
            alertBuilder.apply(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            alertBuilder.apply(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            alertBuilder.apply(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        });
    }

    public void dismiss() {
        onMain(this::close);
    }

    private void click(DialogInterface dialog, PromptButton button) {
        if (current == dialog) {
            current = null;
        }
        dialog.dismiss();
        if (button.listener != null) {
            button.listener.onClick(button);
        }
    }

    private void show(Dialog dialog) {
        close();
        if (activity.isFinishing()) {
            return;
        }
        current = dialog;
        dialog.show();
    }

    private void close() {
        Dialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is already gone with its activity
            }
        }
    }

    private void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            mainHandler.post(work);
        }
    }
}

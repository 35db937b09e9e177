/*
 * The start: Robolectric stands in for the device. It starts the stand-in back end, opens the
 * activity that the manifest declares as the launcher and follows a first-time user's path (splash,
 * privacy consent, login screen), printing each screen reached and the texts it shows.
 *   mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.chat.assistant.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under Robolectric. It resolves the launcher activity through the package manager, then, for
 * at most four screens, builds and sets up each activity and idles the main looper. It prints the
 * visible texts, giving an empty EditText's hint in brackets. If an AlertDialog is showing, it
 * taps its positive button. It then advances the clock one second at a time, up to 15 times, until
 * the activity starts another one, printing the tv_time_num view on each tick. run returns the
 * screen names in the order they were reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        run(System.out);
    }

    /** Walks the first-time path and returns the simple names of the screens reached. */
    public static List<String> run(PrintStream out) throws Exception {
        StandInServer.start();
        List<String> screens = new ArrayList<>();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        for (int step = 0; step < 4 && next != null; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            screens.add(activity.getClass().getSimpleName());
            out.println("== screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), out, "   ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                out.println("== dialog on " + activity.getClass().getSimpleName() + ":");
                print(dialog.getWindow().getDecorView(), out, "   ");
                Button agree = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                out.println("-> tap \"" + agree.getText() + "\"");
                agree.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            next = null;
            for (int s = 0; s < 15 && next == null; s++) {
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    TextView countdown = countdown(activity);
                    if (countdown != null) {
                        out.println("   ... " + countdown.getText());
                    }
                }
            }
        }
        return screens;
    }

    private static TextView countdown(Activity activity) {
        int id = activity.getResources().getIdentifier("tv_time_num", "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }

    private static void print(View view, PrintStream out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (!text.isEmpty()) {
                out.println(indent + "[" + view.getClass().getSimpleName() + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out, indent);
            }
        }
    }
}

/*
 * Runs two smoke tests. AppStart.run walks the app from launch and prints what it shows. The
 * manifest loop builds every activity declared under the app's package and checks that each one
 * stays open. Before the loop the test signs in and lets MainActivity fill the local app table.
 * Each screen then gets the extras AppDataListYes and feedbackList, both the same empty list, and
 * role "1".
 */
package com.chat.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.standin.AppStart;

import java.io.PrintStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppOpensTest extends ServerTestBase {

    @Test
    public void startReachesSplashConsentAndLogin() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // AppStart.run returns the screens it passed through, splash then login here, and the
        // printed text must include the consent and login labels.
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity"), AppStart.run(new PrintStream(out, true, "UTF-8")));
        String shown = out.toString("UTF-8");
        assertTrue(shown, shown.contains("确定") && shown.contains("登录") && shown.contains("忘记密码"));
    }

    @Test
    public void everyManifestActivityOpens() throws Exception {
        signIn("opener", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity has stored the app list before any other screen is opened.
        idleUntil(() -> !D_APP_DATAController.getInstance().queryAll().isEmpty());
        ArrayList<MainAppListResponseInfo.DataList> apps = new ArrayList<>();
        ActivityInfo[] activities = context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Activities from libraries in the merged manifest are skipped.
            if (!info.name.startsWith("com.chat.assistant")) {
                continue;
            }
            Intent intent = new Intent().setClassName(context(), info.name)
                    .putExtra("AppDataListYes", apps).putExtra("role", "1").putExtra("feedbackList", apps);
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                    .setup().get();
            idleUntil(() -> true);
            // Only SplashActivity may finish on its own; any other screen that finishes fails the
            // test with its name as the message.
            assertFalse(info.name, activity.isFinishing() && !info.name.endsWith("SplashActivity"));
            opened++;
        }
        // Exactly 16 of the app's own activities must be declared, so adding or removing one
        // changes this count.
        assertEquals(16, opened);
        main.finish();
    }
}

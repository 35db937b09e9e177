/*
 * Static phone helpers that hide the soft keyboard, check an 11-digit mobile number and launch
 * another app by package name with a marker extra.
 */
package com.chat.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * 手机相关工具类
 */
public class PhoneUtil {

    /**
     * A 1, a digit from 3 to 9, then nine digits. 13812345678 matches; 12812345678 fails on the
     * second digit, and a 10-digit number fails on length.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token for
            // hideSoftInputFromWindow.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 启动第三方应用
     *
     * @param packageName 应用包名
     * @param extraName   启动来源标记，作为extra传给目标应用
     */
    public static void startApp(Context context, String packageName, String extraName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // There is no launch intent when the package isn't installed or has no launcher
            // activity, so the call does nothing.
            return;
        }
        intent.putExtra(extraName, true);
        // NEW_TASK lets the start work from a context that isn't an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

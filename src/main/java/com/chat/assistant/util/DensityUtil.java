/*
 * Reads the default display's width in pixels through the activity's window manager.
 */
package com.chat.assistant.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class DensityUtil {

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}

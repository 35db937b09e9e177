/*
 * Logs at error level under one tag; a null message is written as the text null.
 */
package com.chat.assistant.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    private static final String TAG = "ChatAssistant";

    public static void showLogE(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}

/*
 * Reads and writes strings, booleans and ints in the one private SharedPreferences file named by
 * NAME.
 */
package com.chat.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. Every value lives in the one file "config".
 */
public class PrefUtils {

    private static final String NAME = "config";

    private static SharedPreferences getPref(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after it sees the new value.
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }
}

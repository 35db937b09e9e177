/*
 * Keeps a singleton stack of open Activities that screens add to and remove from. Two static
 * helpers start a screen; the second also finishes the caller.
 */
package com.chat.assistant.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

/**
 * Keeps the open screens in a stack and starts new ones.
 */
public class ActivityUtil {

    private static ActivityUtil instance;
    /**
     * Stack.remove drops only the first matching entry, so an Activity added twice is still held
     * once.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityUtil() {
    }

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * finish() runs after startActivity, so the caller closes only once the new screen has been
     * requested.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        activity.finish();
    }
}

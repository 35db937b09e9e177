package com.chat.assistant.base;

import android.app.Activity;

/**
 * A screen that can hand out its own Activity.
 */
public interface IView {

    Activity getSelfActivity();
}

/*
 * Short names for the platform's phone-state and external-storage-write permission strings.
 */
package com.chat.assistant.util;

import android.Manifest;

/**
 * 权限名称
 */
public class PermissionUtils {
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}

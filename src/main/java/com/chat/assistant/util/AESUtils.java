/*
 * Encrypts text with AES under the fixed key in KEY and returns it as Base64; getToken applies
 * this to the current time in milliseconds.
 */
package com.chat.assistant.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the key shared with the server, output as Base64 without line breaks.
 */
public class AESUtils {
    private static final String KEY = "ChatAssistantKey";

    public static String encode(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // KEY is 16 UTF-8 bytes, so this is AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure is rethrown as an unchecked exception, so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A 13-digit millisecond value is 13 bytes, padded to one 16-byte block, which Base64 writes
     * as 24 characters.
     */
    public static String getToken() {
        return encode(String.valueOf(System.currentTimeMillis()));
    }
}

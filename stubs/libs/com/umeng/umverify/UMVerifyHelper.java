// Stand-in for com.umeng.umverify.UMVerifyHelper (Umeng one-click login, not served by any registry): a login
// token built from the device's own number (TelephonyManager.getLine1Number): "UMV." + URL-safe unpadded
// Base64 of the number, answered with code "600000"; with no readable number it fails with "600011".
// Answers arrive on the main looper, after the call returns.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {

    private static UMVerifyHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Kept for the caller; the stand-in needs no SDK key. */
    public void setAuthSDKInfo(String info) {
    }

    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener target = listener;
        String number = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            // no permission to read the number: the same as having none
        }
        if (TextUtils.isEmpty(number)) {
            final String ret = json("600011", "获取本机号码失败", null);
            mainHandler.post(() -> target.onTokenFailed(ret));
            return;
        }
        String token = "UMV." + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        final String ret = json("600000", "获取token成功", token);
        mainHandler.post(() -> target.onTokenSuccess(ret));
    }

    /** The stand-in shows no auth page, so there is none to close. */
    public void quitLoginPage() {
    }

    private static String json(String code, String msg, String token) {
        Map<String, String> ret = new LinkedHashMap<>();
        ret.put("code", code);
        ret.put("msg", msg);
        if (token != null) {
            ret.put("token", token);
        }
        return new Gson().toJson(ret);
    }
}

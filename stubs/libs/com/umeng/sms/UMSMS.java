// Stand-in for com.umeng.sms.UMSMS (Umeng SMS verification SDK, not served by any registry): makes a random
// 6-digit code per phone, "delivers" it by logging it (tag UMSMS, the message ends with the code) and accepts
// only the last code made for that phone.
package com.umeng.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.sms.listener.UMSMSCheckListener;
import com.umeng.sms.listener.UMSMSCodeListener;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UMSMS {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    /** Kept for the caller; the stand-in needs no SDK key. */
    public static void setSMSSDKInfo(Context context, String info) {
    }

    public static void getVerificationCode(String phone, String templateCode, UMSMSCodeListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.getCodeFailed(1, "{\"success\":false,\"msg\":\"phone number is empty\"}");
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        Log.i("UMSMS", "SMS to " + phone + " [" + templateCode + "]: 您的验证码是" + code);
        listener.getCodeSuccess("{\"success\":true,\"msg\":\"ok\"}");
    }

    public static void commitVerificationCode(String phone, String code, UMSMSCheckListener listener) {
        if (phone != null && code != null && code.equals(CODES.get(phone))) {
            listener.checkCodeSuccess("{\"success\":true,\"data\":{\"verifyStatus\":true}}");
        } else {
            listener.checkCodeFailed(2, "{\"success\":false,\"data\":{\"verifyStatus\":false},\"msg\":\"wrong code\"}");
        }
    }
}

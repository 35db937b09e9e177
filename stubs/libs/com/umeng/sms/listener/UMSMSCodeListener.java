// Stand-in for com.umeng.sms.listener.UMSMSCodeListener (Umeng SMS SDK, not served by any registry): the
// outcome of sending a verification code; data is JSON with "success".
package com.umeng.sms.listener;

public interface UMSMSCodeListener {

    void getCodeSuccess(String data);

    void getCodeFailed(int code, String data);
}

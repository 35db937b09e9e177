// Stand-in for com.umeng.sms.listener.UMSMSCheckListener (Umeng SMS SDK, not served by any registry): the
// outcome of checking a verification code; data is JSON with "success" and data.verifyStatus.
package com.umeng.sms.listener;

public interface UMSMSCheckListener {

    void checkCodeSuccess(String data);

    void checkCodeFailed(int code, String data);
}

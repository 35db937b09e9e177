// Stand-in for com.umeng.umverify.listener.UMTokenResultListener (Umeng one-click login, not served by any
// registry): receives the UMTokenRet JSON of a login-token request.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

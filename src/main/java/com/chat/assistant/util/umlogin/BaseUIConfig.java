package com.chat.assistant.util.umlogin;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * 一键登录授权页配置。The authorization page itself is drawn by the UMVerify SDK (its default
 * bottom dialog), so there is nothing to set on the helper and nothing to undo afterwards.
 */
public class BaseUIConfig implements AuthPageConfig {

    public static AuthPageConfig init(ConstantsLogin.UI_TYPE type, Activity activity, UMVerifyHelper authHelper) {
        return new BaseUIConfig();
    }

    @Override
    public void configAuthPage() {
    }

    @Override
    public void release() {
    }
}

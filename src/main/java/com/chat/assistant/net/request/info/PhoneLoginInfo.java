package com.chat.assistant.net.request.info;

/**
 * Body of loginByPhone; token from AESUtils.getToken().
 */
public class PhoneLoginInfo {
    private String mobile;
    private String token;

    public PhoneLoginInfo(String phone, String token) {
        this.mobile = phone;
        this.token = token;
    }
}

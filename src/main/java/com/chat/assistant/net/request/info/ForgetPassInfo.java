/*
 * Holds the user, phone number, verification code and new password for resetting a password, each
 * through a getter and setter.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of sendValidCode and resetUserPassword; password AES-encoded.
 */
public class ForgetPassInfo {
    private String username;
    private String mobilePhone;
    private String password;
    private String validCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    @Override
    public String toString() {
        // password is left out here, so printing the object never shows it. The username, phone
        // number and code are printed.
        return "ForgetPassInfo{username=" + username
                + ", mobilePhone=" + mobilePhone
                + ", validCode=" + validCode
                + "}";
    }
}

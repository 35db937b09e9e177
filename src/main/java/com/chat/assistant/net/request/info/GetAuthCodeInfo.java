/*
 * Holds the phone number a verification code goes to.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of sendValidCode.
 */
public class GetAuthCodeInfo {
    /**
     * Stored as a String, so formatting such as a leading "+" or zero is kept as given.
     */
    private String mobilePhone;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    @Override
    public String toString() {
        return "GetAuthCodeInfo{mobilePhone=" + mobilePhone + "}";
    }
}

/*
 * Carries the code a user typed, with the channel, user and app it is checked against. It offers
 * plain getters and setters and does no validation.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of validCodeInput.
 */
public class AuthPhoneCodeInfo {
    private String channelId;
    private String username;
    private String appId;
    /**
     * Kept as a String, so leading zeros in a code such as "0123" survive.
     */
    private String validCode;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    @Override
    public String toString() {
        // Unlike the password holders here, this toString prints the code itself.
        return "AuthPhoneCodeInfo{channelId=" + channelId
                + ", username=" + username
                + ", appId=" + appId
                + ", validCode=" + validCode
                + "}";
    }
}

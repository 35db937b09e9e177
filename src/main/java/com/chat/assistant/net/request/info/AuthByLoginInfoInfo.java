/*
 * Carries the identity for an account login: channel, user and target app, plus that app's own
 * username and password. Each field has a plain getter and setter.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of authByAccount; appUsername and appPassword are AES-encoded by the model.
 */
public class AuthByLoginInfoInfo {
    private String channelId;
    private String username;
    private String appId;
    /**
     * appUsername and appPassword are stored exactly as set, and the class itself encodes nothing.
     * With no toString override, printing the object shows the class name and hash, not these
     * credentials.
     */
    private String appUsername;
    private String appPassword;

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

    public String getAppUsername() {
        return appUsername;
    }

    public void setAppUsername(String appUsername) {
        this.appUsername = appUsername;
    }

    public String getAppPassword() {
        return appPassword;
    }

    public void setAppPassword(String appPassword) {
        this.appPassword = appPassword;
    }
}

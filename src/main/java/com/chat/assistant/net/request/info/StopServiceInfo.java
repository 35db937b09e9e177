/*
 * Names the user, channel and app a stop or QR request applies to. Each has a getter and setter,
 * and toString prints all three.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of stopRpaFunction and getLoginQrCode.
 */
public class StopServiceInfo {
    private String channelId;
    private String username;
    /**
     * appId is one String, stored and printed exactly as given.
     */
    private String appId;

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

    @Override
    public String toString() {
        return "StopServiceInfo{channelId=" + channelId + ", username=" + username + ", appId=" + appId + "}";
    }
}

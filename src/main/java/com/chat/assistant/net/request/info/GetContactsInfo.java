/*
 * Selects the contacts of one app on one channel by appId and channelId. Both are Strings with
 * getters and setters, and toString prints them in that order.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of getRpaContact and getAppContactCount.
 */
public class GetContactsInfo {
    private String appId;
    private String channelId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "GetContactsInfo{appId=" + appId + ", channelId=" + channelId + "}";
    }
}

/*
 * Sets one int flag for a user's app on a channel. It has setters only, with no getters or
 * toString.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of updateRpaFlag.
 */
public class UpdateRpaFlagInfo {
    private String channelId;
    private String username;
    private String appId;
    /**
     * A primitive int, so it holds 0 if never set.
     */
    private int rpaFlag;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRpaFlag(int rpaFlag) {
        this.rpaFlag = rpaFlag;
    }
}

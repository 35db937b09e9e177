/*
 * Smallest query holder: a single channelId with a getter, a setter and a toString that prints
 * "null" if it was never set.
 */
package com.chat.assistant.net.request.info;

/**
 * Query carrying only the channel id.
 */
public class ChannelIdInfo {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "ChannelIdInfo{channelId=" + channelId + "}";
    }
}

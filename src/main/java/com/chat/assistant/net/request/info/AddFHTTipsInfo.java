/*
 * Pairs a keyword with its channel; setters are the only way in and toString the only way out,
 * showing both values.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of addAppKeyword.
 */
public class AddFHTTipsInfo {
    private String keyword;
    private String channelId;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "AddFHTTipsInfo{keyword=" + keyword + ", channelId=" + channelId + "}";
    }
}

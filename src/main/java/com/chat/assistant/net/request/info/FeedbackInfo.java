/*
 * Collects one feedback entry through setters: the channel and user it comes from, its type and
 * free-text description. There are no getters, and toString prints all four fields.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of saveFeedback.
 */
public class FeedbackInfo {
    private String channelId;
    private String username;
    /**
     * type is a plain String; this class puts no limit on its values.
     */
    private String type;
    private String description;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "FeedbackInfo{channelId=" + channelId
                + ", username=" + username
                + ", type=" + type
                + ", description=" + description
                + "}";
    }
}

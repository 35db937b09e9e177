/*
 * Identifies one user within one channel by the pair channelId and username. Both are plain
 * Strings with getters and setters, and toString prints the pair.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of getAgentStatus and getUserRole, body of closeAccount.
 */
public class GetAgentStatusInfo {
    private String channelId;
    private String username;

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

    @Override
    public String toString() {
        return "GetAgentStatusInfo{channelId=" + channelId + ", username=" + username + "}";
    }
}

/*
 * Combines the identity triple channelId, username and appId with two int status codes,
 * authorizedStatus and qrStatus. Every field has a getter and setter.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of getAuthStatus, getLoginStatus and getQrStatus; body of updateAuthStatus and setQrStatus.
 */
public class GetAuthStatusInfo {
    private String channelId;
    private String username;
    private String appId;
    /**
     * Both status fields are primitive ints. An object whose status was never set still holds 0
     * rather than null, and toString then prints "authorizedStatus=0, qrStatus=0".
     */
    private int authorizedStatus;
    private int qrStatus;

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

    public int getAuthorizedStatus() {
        return authorizedStatus;
    }

    public void setAuthorizedStatus(int authorizedStatus) {
        this.authorizedStatus = authorizedStatus;
    }

    public int getQrStatus() {
        return qrStatus;
    }

    public void setQrStatus(int qrStatus) {
        this.qrStatus = qrStatus;
    }

    @Override
    public String toString() {
        // Prints all five fields, with the two status codes as plain numbers.
        return "GetAuthStatusInfo{channelId=" + channelId
                + ", username=" + username
                + ", appId=" + appId
                + ", authorizedStatus=" + authorizedStatus
                + ", qrStatus=" + qrStatus
                + "}";
    }
}

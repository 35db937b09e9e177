package com.chat.assistant.net.response.info;

/**
 * status "success" on success, else msg gives the reason.
 */
public class SuccessResponseInfo {
    private String status;
    private String msg;
    private String channelId;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getChannelId() {
        return channelId;
    }
}

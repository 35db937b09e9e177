/*
 * Describes one message repeater to save: the sending app and contacts, the receiving app and
 * contacts, the keywords it matches, and a receive status. Setters are the only way to fill it.
 * toString prints every field, including the three lists in List form such as "[4, 9]".
 */
package com.chat.assistant.net.request.info;

import java.util.List;

/**
 * Body of addRpaRepeater and updateRepeater; id "-1" for a new one.
 */
public class UpdateFHTRepeaterInfo {
    /**
     * A String id, so a new repeater sets "-1" while an existing one passes its id as text, such
     * as "12".
     */
    private String id;
    private String sendAppId;
    private String receiveAppId;
    private String channelId;
    /**
     * These lists hold ids, not names. Each setter stores the given list itself, so changing that
     * list afterwards also changes what this object holds.
     */
    private List<String> sendContactIdList;
    private List<String> receiveContactIdList;
    private List<String> keywordIdList;
    /**
     * A primitive int, so it holds 0 when never set.
     */
    private int receiveStatus;

    public void setId(String id) {
        this.id = id;
    }

    public void setSendAppId(String sendAppId) {
        this.sendAppId = sendAppId;
    }

    public void setReceiveAppId(String receiveAppId) {
        this.receiveAppId = receiveAppId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSendContactIdList(List<String> sendContactIdList) {
        this.sendContactIdList = sendContactIdList;
    }

    public void setReceiveContactIdList(List<String> receiveContactIdList) {
        this.receiveContactIdList = receiveContactIdList;
    }

    public void setKeywordIdList(List<String> keywordIdList) {
        this.keywordIdList = keywordIdList;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    @Override
    public String toString() {
        return "UpdateFHTRepeaterInfo{id=" + id
                + ", sendAppId=" + sendAppId
                + ", receiveAppId=" + receiveAppId
                + ", channelId=" + channelId
                + ", sendContactIdList=" + sendContactIdList
                + ", receiveContactIdList=" + receiveContactIdList
                + ", keywordIdList=" + keywordIdList
                + ", receiveStatus=" + receiveStatus
                + "}";
    }
}

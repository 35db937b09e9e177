/*
 * Describes one timed message task to save: the app and contacts that receive it, the message,
 * when it is sent and how it repeats, and images added and removed. Most fields are write-only.
 * Only repeatDay, repeatHour, repeatMinute and image_upload have getters. toString prints all
 * thirteen fields.
 */
package com.chat.assistant.net.request.info;

import java.util.List;

/**
 * Timer task; JSON body of updateTask and, through RequestBodyInfo, the multipart form; id "-1" for a new one.
 */
public class UpdateTimerInfo {
    private String id;
    private String appId;
    private String channelId;
    private String message;
    /**
     * The repeat day, hour and minute are three separate Strings, such as "1", "9" and "30".
     * Nothing here checks their ranges or converts them.
     */
    private String repeatDay;
    private String repeatHour;
    private String repeatMinute;
    private String sendTime;
    /**
     * repeatFlag, like spreadStatus, is a String here, while the timer list reply returns both as
     * ints.
     */
    private String repeatFlag;
    /**
     * The list setters store the given lists themselves, so later changes to a list show up in
     * this object.
     */
    private List<String> contactIdList;
    /**
     * image_upload is a single String while deleted_images is a list of Strings. The underscored
     * names are kept by their accessors too.
     */
    private String image_upload;
    private List<String> deleted_images;
    private String spreadStatus;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(String repeatDay) {
        this.repeatDay = repeatDay;
    }

    public String getRepeatHour() {
        return repeatHour;
    }

    public void setRepeatHour(String repeatHour) {
        this.repeatHour = repeatHour;
    }

    public String getRepeatMinute() {
        return repeatMinute;
    }

    public void setRepeatMinute(String repeatMinute) {
        this.repeatMinute = repeatMinute;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setRepeatFlag(String repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    public void setContactIdList(List<String> contactIdList) {
        this.contactIdList = contactIdList;
    }

    public String getImage_upload() {
        return image_upload;
    }

    public void setImage_upload(String image_upload) {
        this.image_upload = image_upload;
    }

    public void setDeleted_images(List<String> deleted_images) {
        this.deleted_images = deleted_images;
    }

    public void setSpreadStatus(String spreadStatus) {
        this.spreadStatus = spreadStatus;
    }

    @Override
    public String toString() {
        return "UpdateTimerInfo{id=" + id
                + ", appId=" + appId
                + ", channelId=" + channelId
                + ", message=" + message
                + ", repeatDay=" + repeatDay
                + ", repeatHour=" + repeatHour
                + ", repeatMinute=" + repeatMinute
                + ", sendTime=" + sendTime
                + ", repeatFlag=" + repeatFlag
                + ", contactIdList=" + contactIdList
                + ", image_upload=" + image_upload
                + ", deleted_images=" + deleted_images
                + ", spreadStatus=" + spreadStatus
                + "}";
    }
}

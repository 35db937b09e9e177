/*
 * Plain getter/setter holder for one contact or keyword entry: its ids, the contact name, the
 * keyword and a checked flag.
 */
package com.chat.assistant.bean;

/**
 * One contact or keyword chip: style 1 shows contactName, style 2 shows keyword.
 */
public class ContactsBean {
    /**
     * The ids are kept as strings exactly as set, with no parsing.
     */
    private String id;
    private String appId;
    private String channelId;
    private String contactName;
    private String keyword;
    /**
     * Selection state, false until setCheck(true) is called.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

/*
 * Write-only holder for one contact record: setters fill its four String fields and there are no
 * getters. Only toString reads them back, printing every field and showing an unset one as "null".
 */
package com.chat.assistant.net.request.info;

/**
 * Body of addAppContact, deleteAppContact and updateAppContact.
 */
public class AddContactsInfo {
    /**
     * id is a String here, unlike the Integer ids of the delete queries.
     */
    private String id;
    private String appId;
    private String channelId;
    private String contactName;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public String toString() {
        return "AddContactsInfo{id=" + id
                + ", appId=" + appId
                + ", channelId=" + channelId
                + ", contactName=" + contactName
                + "}";
    }
}

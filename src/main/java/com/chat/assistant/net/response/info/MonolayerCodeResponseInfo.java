/*
 * Holds a contacts or keywords answer: status, msg, existFlag and a list of DataList rows. Each
 * row carries its id, the app and channel ids, a contact name or keyword, the app name and a
 * count.
 */
package com.chat.assistant.net.response.info;

import java.util.List;

/**
 * Contacts and keywords answer; existFlag 1 means the contact or keyword already existed.
 */
public class MonolayerCodeResponseInfo {
    private String status;
    private String msg;
    /**
     * 0 when the answer never sets it, which reads the same as not having existed.
     */
    private int existFlag;
    private List<DataList> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getExistFlag() {
        return existFlag;
    }

    public List<DataList> getData() {
        return data;
    }

    /**
     * Only getters, so a row can't be changed once it is filled.
     */
    public static class DataList {
        private String id;
        private String appId;
        private String channelId;
        private String contactName;
        private String keyword;
        private String appName;
        private int count;

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getAppName() {
            return appName;
        }

        public int getCount() {
            return count;
        }
    }
}

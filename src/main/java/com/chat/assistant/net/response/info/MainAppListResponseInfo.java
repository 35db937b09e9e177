/*
 * Holds the main screen's answer: status and msg, a code and an image url, the role, two int
 * status fields and a list of DataList entries. Every value is only read through getters. The one
 * exception is DataList.authorizedStatus, which also has a setter, so it is the only value outside
 * code can change once the object is filled.
 */
package com.chat.assistant.net.response.info;

import java.io.Serializable;
import java.util.List;

/**
 * Main-screen answer: code is one of the Constants answer codes, url a QR or code image.
 */
public class MainAppListResponseInfo {
    private String status;
    private String msg;
    private String code;
    private String url;
    private String role;
    /**
     * The int and long fields here and in DataList are 0, and the object fields null, when they
     * are never set.
     */
    private int qrStatus;
    private int agentStatus;
    private List<DataList> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getRole() {
        return role;
    }

    public int getQrStatus() {
        return qrStatus;
    }

    public int getAgentStatus() {
        return agentStatus;
    }

    public List<DataList> getData() {
        return data;
    }

    /**
     * An app of the catalogue, or a feedback entry (id, content, replyId, readStatus).
     */
    public static class DataList implements Serializable {
        private String appId;
        private String appName;
        private String appIcon;
        private String appPackage;
        private String funcFlag;
        private int authType;
        private int authorizedStatus;
        private int selectedStatus;
        private long id;
        private String content;
        private long replyId;
        private int readStatus;

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getFuncFlag() {
            return funcFlag;
        }

        public int getAuthType() {
            return authType;
        }

        public int getAuthorizedStatus() {
            return authorizedStatus;
        }

        /**
         * The only setter here; it changes an item's authorization state in place, without a new
         * answer.
         */
        public void setAuthorizedStatus(int authorizedStatus) {
            this.authorizedStatus = authorizedStatus;
        }

        public int getSelectedStatus() {
            return selectedStatus;
        }

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public long getReplyId() {
            return replyId;
        }

        public int getReadStatus() {
            return readStatus;
        }
    }
}

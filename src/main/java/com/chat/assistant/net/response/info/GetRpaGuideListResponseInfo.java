/*
 * Models the reply that lists social-guide tasks: status, message and a list of RpaGuideInfo. The
 * element type also has setters, so code can build a task by hand. Unlike the other list replies
 * here, the outer class does not implement ListResponseInfo.
 */
package com.chat.assistant.net.response.info;

import java.io.Serializable;
import java.util.List;

public class GetRpaGuideListResponseInfo {
    private String status;
    private String msg;
    /**
     * data has no default and stays null until assigned.
     */
    private List<RpaGuideInfo> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RpaGuideInfo> getData() {
        return data;
    }

    /**
     * A social-guide task; also the body of addGuideInfo/updateGuideInfo (id -1 for a new one). type 1 search, 2 file upload.
     */
    public static class RpaGuideInfo implements Serializable {
        /**
         * id, appId and type are Integer objects, so each can be null when unset. appId is an
         * Integer here, while the request holders carry app ids as Strings.
         */
        private Integer id;
        private String channelId;
        private Integer appId;
        private Integer type;
        /**
         * searchStr, replyKeyword and fileName each have a getter and setter, and this class does
         * not tie any of them to a particular type value.
         */
        private String searchStr;
        private String replyKeyword;
        private String fileName;
        /**
         * appName and appIcon have getters but no setters, so code that builds a task by hand
         * cannot set them.
         */
        private String appName;
        private String appIcon;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public Integer getAppId() {
            return appId;
        }

        public void setAppId(Integer appId) {
            this.appId = appId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getSearchStr() {
            return searchStr;
        }

        public void setSearchStr(String searchStr) {
            this.searchStr = searchStr;
        }

        public String getReplyKeyword() {
            return replyKeyword;
        }

        public void setReplyKeyword(String replyKeyword) {
            this.replyKeyword = replyKeyword;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }
    }
}

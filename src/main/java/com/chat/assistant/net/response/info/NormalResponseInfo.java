/*
 * Carries the login answer: status, msg, a boolean success and a Data block with the user name,
 * channel id and name, logo, role, isNew flag and mobile.
 */
package com.chat.assistant.net.response.info;

/**
 * Login answer. On a refused login status carries the reason text.
 */
public class NormalResponseInfo {
    private String status;
    private String msg;
    /**
     * A boolean kept next to the status text; it is false when never set.
     */
    private boolean success;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String username;
        private String channelId;
        private String channelName;
        private String logo;
        private String role;
        /**
         * Integer, not int, so it is null when never set, and unboxing it then throws
         * NullPointerException.
         */
        private Integer isNew;
        private String mobile;

        public String getUsername() {
            return username;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getLogo() {
            return logo;
        }

        public String getRole() {
            return role;
        }

        public Integer getIsNew() {
            return isNew;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

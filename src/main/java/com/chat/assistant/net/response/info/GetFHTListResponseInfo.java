/*
 * Models the reply that lists message repeaters: a status and message string plus a list of
 * repeaters. Each repeater names its sending and receiving app, their contacts and its keywords.
 * Only getters exist, so the object is filled from outside. It is declared a ListResponseInfo
 * whose element type is DataList.
 */
package com.chat.assistant.net.response.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFHTListResponseInfo implements ListResponseInfo<GetFHTListResponseInfo.DataList> {
    /**
     * status and msg are Strings, so any check on status compares text, not a number.
     */
    private String status;
    private String msg;
    /**
     * Has no default, so data stays null until it is assigned, unlike the lists inside each
     * DataList.
     */
    private List<DataList> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataList> getData() {
        return data;
    }

    /**
     * A message repeater: contacts of the sending and receiving app, and its keywords.
     */
    public static class DataList implements Serializable {
        private Integer id;
        private String sendAppName;
        private String receiveAppName;
        private String sendAppId;
        private String receiveAppId;
        /**
         * These three lists start empty when a DataList is built by its constructor, so in that
         * case a caller can iterate them without a null check.
         */
        private List<ContactList> sendContactList = new ArrayList<>();
        private List<ContactList> receiveContactList = new ArrayList<>();
        private List<KeywordList> keywords = new ArrayList<>();
        /**
         * A primitive int, so it is 0 when never assigned.
         */
        private int receiveStatus;

        public Integer getId() {
            return id;
        }

        public String getSendAppName() {
            return sendAppName;
        }

        public String getReceiveAppName() {
            return receiveAppName;
        }

        public String getSendAppId() {
            return sendAppId;
        }

        public String getReceiveAppId() {
            return receiveAppId;
        }

        public List<ContactList> getSendContactList() {
            return sendContactList;
        }

        public List<ContactList> getReceiveContactList() {
            return receiveContactList;
        }

        public List<KeywordList> getKeywords() {
            return keywords;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        /**
         * ContactList and KeywordList are Serializable too, because serializing a DataList writes
         * out its lists and every element in them.
         */
        public static class ContactList implements Serializable {
            private String id;
            private String channelId;
            private String contactName;

            public String getId() {
                return id;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getContactName() {
                return contactName;
            }
        }

        public static class KeywordList implements Serializable {
            private String id;
            private String channelId;
            private String keyword;

            public String getId() {
                return id;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getKeyword() {
                return keyword;
            }
        }
    }
}

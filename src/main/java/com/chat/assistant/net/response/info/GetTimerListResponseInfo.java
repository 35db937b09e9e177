/*
 * Models the reply that lists timed tasks: status, message and a list of TimerList entries. Each
 * entry carries its app, target contacts, images, send time, repeat settings, message and spread
 * status. Every member is read-only. The entry types are Serializable, so an entry and its
 * contacts can be written with Java serialization.
 */
package com.chat.assistant.net.response.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetTimerListResponseInfo implements ListResponseInfo<GetTimerListResponseInfo.TimerList> {
    private String status;
    private String msg;
    private List<TimerList> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<TimerList> getData() {
        return data;
    }

    /**
     * A timed task; sendTime is "yyyy-MM-dd HH:mm", imageList holds image URLs.
     */
    public static class TimerList implements Serializable {
        private String id;
        private String appId;
        private String appType;
        /**
         * imageList starts as an empty list when built by the constructor. contactList has no such
         * default and is null until assigned.
         */
        private List<String> imageList = new ArrayList<>();
        private List<ContactList> contactList;
        /**
         * Kept as text; nothing here parses it.
         */
        private String sendTime;
        /**
         * repeatFlag and spreadStatus are ints here, but the request that saves a task carries
         * them as Strings. A caller copying them back must convert them, for example 1 to "1".
         */
        private int repeatFlag;
        /**
         * Day, hour and minute come back as three separate Strings, matching the three repeat
         * fields of the save request.
         */
        private String repeatDay;
        private String repeatHour;
        private String repeatMinute;
        private String message;
        private int spreadStatus;

        public String getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppType() {
            return appType;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public List<ContactList> getContactList() {
            return contactList;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getRepeatFlag() {
            return repeatFlag;
        }

        public String getRepeatDay() {
            return repeatDay;
        }

        public String getRepeatHour() {
            return repeatHour;
        }

        public String getRepeatMinute() {
            return repeatMinute;
        }

        public String getMessage() {
            return message;
        }

        public int getSpreadStatus() {
            return spreadStatus;
        }

        /**
         * Has the same three fields as the repeater reply's ContactList but is a separate class,
         * so the two cannot be assigned to each other.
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
    }
}

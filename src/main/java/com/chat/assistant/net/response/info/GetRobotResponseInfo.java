/*
 * Models the reply that lists question-and-answer entries: status, message and a list of entries,
 * each with its qid, question, answer and category. Every member is read-only.
 */
package com.chat.assistant.net.response.info;

import java.util.List;

public class GetRobotResponseInfo implements ListResponseInfo<GetRobotResponseInfo.DataList> {
    private String status;
    private String msg;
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
     * Unlike the element types of the other list replies, this one is not Serializable.
     */
    public static class DataList {
        private String qid;
        private String question;
        private String answer;
        private String category;

        public String getQid() {
            return qid;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCategory() {
            return category;
        }
    }
}

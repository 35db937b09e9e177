/*
 * Holds one question-and-answer entry with its qid and category, filled through setters only.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of addQaDetail and updateOneQaDetail; qid "-1" for a new one.
 */
public class UpdateRobotInfo {
    private String question;
    private String answer;
    /**
     * qid is a String, unlike the Integer id used when deleting an entry.
     */
    private String qid;
    private String category;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // Prints the question and answer in full.
        return "UpdateRobotInfo{question=" + question
                + ", answer=" + answer
                + ", qid=" + qid
                + ", category=" + category
                + "}";
    }
}

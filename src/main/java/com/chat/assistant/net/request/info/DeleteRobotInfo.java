/*
 * Holds one Integer entry id; it is null until set, which toString shows as "id=null".
 */
package com.chat.assistant.net.request.info;

/**
 * Query of appDeleteQaDetail.
 */
public class DeleteRobotInfo {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DeleteRobotInfo{id=" + id + "}";
    }
}

/*
 * Holds task ids as one String, so tasks 3 and 7 give taskIds "3,7"; nothing here splits or checks
 * it.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of appDeleteRpaTask; ids comma-joined.
 */
public class DeleteTimerInfo {
    private String taskIds;

    public String getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }

    @Override
    public String toString() {
        return "DeleteTimerInfo{taskIds=" + taskIds + "}";
    }
}

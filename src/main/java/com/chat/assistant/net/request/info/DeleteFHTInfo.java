/*
 * Holds one repeater id.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of appDeleteRepeater.
 */
public class DeleteFHTInfo {
    /**
     * Despite the plural name this is a single Integer; left unset it stays null and toString
     * prints "repeaterIds=null".
     */
    private Integer repeaterIds;

    public Integer getRepeaterIds() {
        return repeaterIds;
    }

    public void setRepeaterIds(Integer repeaterIds) {
        this.repeaterIds = repeaterIds;
    }

    @Override
    public String toString() {
        return "DeleteFHTInfo{repeaterIds=" + repeaterIds + "}";
    }
}

/*
 * Wraps a list of Integer ids; a setter fills it and nothing here reads it.
 */
package com.chat.assistant.net.request.info;

import java.util.List;

/**
 * Body of deleteGuideInfo.
 */
public class DeleteIdInfo {
    private List<Integer> idList;

    public void setIdList(List<Integer> idList) {
        this.idList = idList;
    }
}

/*
 * Describes one page of question-and-answer entries: which page, how many entries per page, and a
 * category.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of getQaList.
 */
public class GetRobotListInfo {
    /**
     * Page number and size are Strings, so the second page of 20 sets "2" and "20". Nothing here
     * checks that they are numeric, and an unset value stays null.
     */
    private String pageNumber;
    private String pageSize;
    private String category;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "GetRobotListInfo{pageNumber=" + pageNumber
                + ", pageSize=" + pageSize
                + ", category=" + category
                + "}";
    }
}

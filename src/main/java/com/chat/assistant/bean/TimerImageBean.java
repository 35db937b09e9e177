package com.chat.assistant.bean;

/**
 * One cell of the timer image grid: type 0 the add placeholder, 1 a server image URL, 2 a local file path.
 */
public class TimerImageBean {
    private String url;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

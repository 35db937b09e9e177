/*
 * Holds a single token, set through a setter and never read here.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of getMobileNumber.
 */
public class UmengLoginInfo {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Name-and-password pair fixed in the constructor, with no getters, setters or toString.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of loginByName.
 */
public class LoginInfo {
    private String username;
    private String password;

    public LoginInfo(String userName, String userPass) {
        this.username = userName;
        this.password = userPass;
    }
}

/*
 * Collects a domain name, password and username through setters. With no getters and no toString,
 * this class never prints the password.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of registerChannel.
 */
public class RegisterInfo {
    private String domainName;
    private String password;
    private String username;

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

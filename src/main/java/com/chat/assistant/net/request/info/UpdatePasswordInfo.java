/*
 * Holds the user, phone number and old and new passwords for a password change, each through a
 * getter and setter.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of updateUserPassword; passwords AES-encoded.
 */
public class UpdatePasswordInfo {
    private String username;
    /**
     * Both passwords are stored exactly as set, and the class encodes nothing. With no toString
     * override, printing the object does not show them.
     */
    private String oldPassword;
    private String newPassword;
    private String mobilePhone;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}

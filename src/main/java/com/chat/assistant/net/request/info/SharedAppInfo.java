/*
 * Describes a device by deviceName, child and resolution. All three are plain Strings filled
 * through setters, with no getters or toString.
 */
package com.chat.assistant.net.request.info;

/**
 * Body of sharedAppRegister.
 */
public class SharedAppInfo {
    private String deviceName;
    private String child;
    private String resolution;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}

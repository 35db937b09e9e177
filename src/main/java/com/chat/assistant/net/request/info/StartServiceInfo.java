/*
 * Asks to start service on one or more apps for a user on a channel. Four on/off switches choose
 * the features that run: robot, timer, repeater and guide. Every field is a String with a getter
 * and setter, and toString prints all seven.
 */
package com.chat.assistant.net.request.info;

/**
 * Query of startRpaFunction; appId comma-joined, flags "1"/"0".
 */
public class StartServiceInfo {
    private String channelId;
    private String username;
    /**
     * Several apps go into one String, so apps 2 and 5 give "2,5".
     */
    private String appId;
    /**
     * Each flag is a String, not a boolean. With robot and guide on and the others off, the four
     * fields read "1", "0", "0", "1". A flag that was never set stays null, which is neither
     * value.
     */
    private String robotFlag;
    private String timerFlag;
    private String repeaterFlag;
    private String guideFlag;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRobotFlag() {
        return robotFlag;
    }

    public void setRobotFlag(String robotFlag) {
        this.robotFlag = robotFlag;
    }

    public String getTimerFlag() {
        return timerFlag;
    }

    public void setTimerFlag(String timerFlag) {
        this.timerFlag = timerFlag;
    }

    public String getRepeaterFlag() {
        return repeaterFlag;
    }

    public void setRepeaterFlag(String repeaterFlag) {
        this.repeaterFlag = repeaterFlag;
    }

    public String getGuideFlag() {
        return guideFlag;
    }

    public void setGuideFlag(String guideFlag) {
        this.guideFlag = guideFlag;
    }

    @Override
    public String toString() {
        return "StartServiceInfo{channelId=" + channelId
                + ", username=" + username
                + ", appId=" + appId
                + ", robotFlag=" + robotFlag
                + ", timerFlag=" + timerFlag
                + ", repeaterFlag=" + repeaterFlag
                + ", guideFlag=" + guideFlag
                + "}";
    }
}

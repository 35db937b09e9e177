/*
 * Plain data holder for one app entry: a numeric id plus string fields for the app's id, icon,
 * name, package and a function flag. Its getters and setters read and write each field unchanged,
 * with no validation.
 */
package com.chat.assistant.bean;

public class D_APP_DATA {

    /**
     * A boxed Long, so it can be null; the empty constructor and the five-argument one both leave
     * it null.
     */
    private Long id;
    private String APP_ID;
    // 应用程序图标
    private String APP_ICON;
    // 应用程序名称
    private String APP_NAME;
    // 应用程序包名
    private String APP_PACKAGE;
    private String APP_FUNC_FLAG;

    public D_APP_DATA(Long id, String APP_ID, String APP_ICON, String APP_NAME, String APP_PACKAGE, String APP_FUNC_FLAG) {
        this.id = id;
        this.APP_ID = APP_ID;
        this.APP_ICON = APP_ICON;
        this.APP_NAME = APP_NAME;
        this.APP_PACKAGE = APP_PACKAGE;
        this.APP_FUNC_FLAG = APP_FUNC_FLAG;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public D_APP_DATA() {

    }

    /**
     * Same as the full constructor except that id is not set and stays null.
     */
    public D_APP_DATA(String APP_ID, String APP_ICON, String APP_NAME, String APP_PACKAGE, String APP_FUNC_FLAG) {
        this.APP_ID = APP_ID;
        this.APP_ICON = APP_ICON;
        this.APP_NAME = APP_NAME;
        this.APP_PACKAGE = APP_PACKAGE;
        this.APP_FUNC_FLAG = APP_FUNC_FLAG;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getAPP_ICON() {
        return APP_ICON;
    }

    public void setAPP_ICON(String APP_ICON) {
        this.APP_ICON = APP_ICON;
    }

    public String getAPP_NAME() {
        return APP_NAME;
    }

    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public String getAPP_PACKAGE() {
        return APP_PACKAGE;
    }

    public void setAPP_PACKAGE(String APP_PACKAGE) {
        this.APP_PACKAGE = APP_PACKAGE;
    }

    public String getAPP_FUNC_FLAG() {
        return APP_FUNC_FLAG;
    }

    public void setAPP_FUNC_FLAG(String APP_FUNC_FLAG) {
        this.APP_FUNC_FLAG = APP_FUNC_FLAG;
    }
}

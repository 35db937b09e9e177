package com.chat.assistant.util.umlogin;

/**
 * 一键登录授权页配置
 */
public interface AuthPageConfig {

    /**
     * 配置授权页，在调起授权页之前调用
     */
    void configAuthPage();

    /**
     * 授权页结束后释放配置
     */
    void release();
}

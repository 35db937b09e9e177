// Stand-in for com.umeng.umverify.model.UMTokenRet (Umeng one-click login, not served by any registry): the
// JSON answer of a token request - code ("600000" = token ready), msg and token.
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {

    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}

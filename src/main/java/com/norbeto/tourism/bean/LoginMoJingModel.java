/*
 * Holds only the access_token string from the MoJing token response.
 */
package com.norbeto.tourism.bean;

/**
 * 魔镜平台登录（OAuth 密码方式）返回的令牌
 */
public class LoginMoJingModel {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}

package com.norbeto.tourism.bean;

/**
 * 魔镜平台 oauth/token 的返回
 */
public class LoginMoJingModel {
    public String access_token;
    public String token_type;
    public String expires_in;
}

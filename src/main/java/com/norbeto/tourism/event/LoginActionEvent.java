/*
 * Event carrying an int code that tells subscribers why a login is needed.
 */
package com.norbeto.tourism.event;

/**
 * 需要登录：102 退出登录或登录失效，200 注销账号
 */
public class LoginActionEvent {

    private int code;

    public LoginActionEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

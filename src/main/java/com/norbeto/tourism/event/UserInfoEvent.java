/*
 * Event carrying only a msgId string set at construction.
 */
package com.norbeto.tourism.event;

/**
 * 个人资料已修改
 */
public class UserInfoEvent {

    private String msgId;

    public UserInfoEvent(String msgId) {
        this.msgId = msgId;
    }
}

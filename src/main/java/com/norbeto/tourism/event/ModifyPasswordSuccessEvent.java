package com.norbeto.tourism.event;

/**
 * 密码已重置
 */
public class ModifyPasswordSuccessEvent {
}

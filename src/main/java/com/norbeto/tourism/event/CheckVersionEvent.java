package com.norbeto.tourism.event;

/**
 * 版本检查已完成
 */
public class CheckVersionEvent {
}

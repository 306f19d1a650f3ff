package com.norbeto.tourism.event;

/**
 * 网页标题改变
 */
public class ChangeWebViewTitle {
}

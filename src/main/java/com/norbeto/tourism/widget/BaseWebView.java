/*
 * A WebView that offers each link navigation first to an optional UrlHandler; if the handler
 * returns false, or none is set, the WebView loads the URL itself.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接先交给 UrlHandler 处理，未处理的在本页面打开
 */
public class BaseWebView extends WebView {

    private UrlHandler mUrlHandler;

    public interface UrlHandler {
        boolean handleUrl(WebView view, String url);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the host has taken the URL, so the WebView
                // does not load it.
                return mUrlHandler != null && mUrlHandler.handleUrl(view, url);
            }
        });
    }

    public void setUrlHandler(UrlHandler urlHandler) {
        mUrlHandler = urlHandler;
    }
}

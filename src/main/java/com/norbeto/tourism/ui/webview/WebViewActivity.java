/*
 * Base for web pages: initView sets up the BaseWebView, lets the subclass wire events, sets the
 * title from getBarTitle, registers the Browser's JS objects and URL handler, then loads the URL.
 * POST takes precedence over headers, and a plain GET is the fallback. Back steps through the page
 * history before leaving, and the web view is destroyed with the activity.
 */
package com.norbeto.tourism.ui.webview;

import com.norbeto.tourism.R;
import com.norbeto.tourism.ui.BaseActivity;
import com.norbeto.tourism.util.WebViewUtil;
import com.norbeto.tourism.widget.BaseWebView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 网页页面的基类：子类给出地址、标题、请求方式和注入页面的 JS 对象
 */
public abstract class WebViewActivity extends BaseActivity {

    protected BaseWebView mWebView;

    protected abstract void initEvents();

    protected abstract Browser getBrowser();

    protected abstract String getBarTitle();

    /**
     * GET 请求附带的请求头
     */
    protected abstract Map<String, String> getHeaders();

    protected abstract boolean isPostRequest();

    protected abstract String getPostParam();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String initTitleBar() {
        // Empty at first; initView replaces it with getBarTitle().
        return "";
    }

    @Override
    protected void initView() {
        mWebView = (BaseWebView) findViewById(R.id.webview);
        WebViewUtil.setNormalWebSettings(mWebView);
        initEvents();
        setBarTitle(getBarTitle());
        Browser browser = getBrowser();
        // Interfaces are added before loading so the first page already sees them under each JsApi
        // name.
        for (JsApi jsApi : browser.getJsApi()) {
            mWebView.addJavascriptInterface(jsApi.jsInterface, jsApi.name);
        }
        mWebView.setUrlHandler(browser.getUrlHandler());
        String url = browser.getUrl();
        if (isPostRequest()) {
            String postParam = getPostParam();
            // A null parameter posts an empty body; the string is encoded with the platform
            // default charset.
            mWebView.postUrl(url, postParam == null ? new byte[0] : postParam.getBytes());
        } else if (getHeaders() != null) {
            mWebView.loadUrl(url, getHeaders());
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Inner, not static, so a subclass's Browser can reach the activity; by default it has no JS
     * objects and no URL handler.
     */
    protected abstract class Browser {

        protected abstract String getUrl();

        protected ArrayList<JsApi> getJsApi() {
            return new ArrayList<>();
        }

        protected BaseWebView.UrlHandler getUrlHandler() {
            return null;
        }
    }

    protected static class JsApi {
        public String name;
        public Object jsInterface;
    }
}

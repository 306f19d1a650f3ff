/*
 * Shows a web page whose address and title come from the launching Intent, and logs a
 * "webview_media" analytics event during setup. Unlike the common screen, it sends no headers,
 * never POSTs and adds no JavaScript bridge. Its browser only supplies the resolved URL and a
 * handler that returns false.
 */
package com.norbeto.tourism.ui.webview;

import android.webkit.WebView;

import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.widget.BaseWebView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.Map;

public class WebViewMediaActivity extends WebViewActivity {


    private String url = "";
    private String title = "";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initEvents() {
        try {
            // The "url" extra is URL-decoded as UTF-8 and then made absolute. A missing or
            // undecodable extra leaves the address empty.
            url = Api.getFullUrlWithBase(URLDecoder.decode(getIntent().getExtras().getString("url"), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        title = getIntent().getExtras().getString("title");
        MobclickAgent.onEvent(this, "webview_media");
    }

    @Override
    protected Browser getBrowser() {
        return new MediaBrowser();
    }


    @Override
    protected String getBarTitle() {
        return title;
    }

    @Override
    protected Map<String, String> getHeaders() {
        // The base class receives null for the headers and for the POST body.
        return null;
    }

    @Override
    protected boolean isPostRequest() {
        return false;
    }

    @Override
    protected String getPostParam() {
        return null;
    }


    private class MediaBrowser extends Browser implements BaseWebView.UrlHandler {

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        public boolean handleUrl(WebView view, String url) {
            return false;
        }
    }
}

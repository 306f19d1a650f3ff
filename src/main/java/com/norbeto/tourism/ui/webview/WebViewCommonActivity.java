/*
 * Opens a web page in the shared web view screen, taking its address, title, text zoom and
 * optional POST body from the launching Intent's extras. initEvents reads these into fields, and
 * the overridden getters and the inner CommonBrowser pass them to the WebViewActivity base. The
 * page also gets a JavaScript bridge entry named "app" whose runappjs call opens another instance
 * of this activity for a URL supplied by the page. Analytics sessions follow the activity's resume
 * and pause.
 */
package com.norbeto.tourism.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.norbeto.tourism.App;
import com.norbeto.tourism.event.ChangeWebViewTitle;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.BaseWebView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载到webview里面的activity
 */

public class WebViewCommonActivity extends WebViewActivity {

    /**
     * Resolved page address. It stays empty when the "url" extra is missing or fails to decode.
     */
    private String url = "";
    private String title = "";
    private JsApi jsApi;
    private boolean isPost = false;
    private String postParams = "";
    /**
     * Raw "hastfs" extra. Any non-empty value switches URL resolution to Api.getImgFullUrlWithTFS.
     */
    private String hasTfs = "";

    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initEvents() {
        // Each group of extras is read in its own try block, so a missing or bad extra is only
        // logged and the remaining extras are still read.
        try {
            hasTfs = getIntent().getExtras().getString("hastfs");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Without a "size" extra App.websize is used; 0 keeps the WebView's default zoom.
            int size = getIntent().getExtras().getInt("size", App.websize);
            if (size > 0) mWebView.getSettings().setTextZoom(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "url" extra is first URL-decoded as UTF-8 and then made absolute. For example,
        // "a%2Fb.html" becomes "a/b.html" before the base is applied.
        try {
            if (!TextUtils.isEmpty(hasTfs)) {
                url = Api.getImgFullUrlWithTFS(URLDecoder.decode(getIntent().getExtras().getString("url"), "UTF-8"), null);
            } else {
                url = Api.getFullUrlWithBase(URLDecoder.decode(getIntent().getExtras().getString("url"), "UTF-8"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A decoding error or a missing "url" extra leaves an empty address rather than a
            // partly built one.
            url = "";
        }
        try {
            isPost = getIntent().getExtras().getBoolean("ispost");
            postParams = getIntent().getExtras().getString("post_params");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        title = getIntent().getExtras().getString("title");
    }

    @Override
    protected Browser getBrowser() {
        // Each call returns a new CommonBrowser, which reads the activity's current fields.
        return new CommonBrowser();
    }


    @Override
    protected String getBarTitle() {
        return title;
    }

    @Override
    protected Map<String, String> getHeaders() {
        // An empty map is returned, so no extra request headers are added.
        return new HashMap<>();
    }

    @Override
    protected boolean isPostRequest() {
        return isPost;
    }

    @Override
    protected String getPostParam() {
        return postParams;
    }

    private class CommonBrowser extends Browser implements BaseWebView.UrlHandler {

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected ArrayList<JsApi> getJsApi() {
            // The bridge is rebuilt on every call, and the latest one is kept in the jsApi field.
            jsApi = new JsApi();
            jsApi.name = "app";
            jsApi.jsInterface = new Object() {
                // The page calls this through the "app" bridge entry. The Id argument is not used.
                @JavascriptInterface
                public void runappjs(String url, String Id) {
                    // Called on a WebView background thread, so the work is posted to the main thread.
                    handler.post(() -> {
                    // Shows the raw, unresolved URL from the page as a toast.
                    ToastUtils.showToast(WebViewCommonActivity.this, url);
                    Intent intent = new Intent(WebViewCommonActivity.this,WebViewCommonActivity.class);
                    // Encoded, as the "url" extra is decoded when read.
                    intent.putExtra("url",Uri.encode(Api.getFullUrlWithBase(url)));
                    intent.putExtra("title","测试页面2");
                    startActivity(intent);
                    });
                }
            };
            ArrayList<JsApi> jsApis = new ArrayList<>();
            jsApis.add(jsApi);
            return jsApis;
        }

        @Override
        protected BaseWebView.UrlHandler getUrlHandler() {
            // The browser serves as its own URL handler.
            return this;
        }

        @Override
        public boolean handleUrl(WebView view, String url) {
            // Returns false for every URL, whatever its address.
            return false;
        }
    }


    /**
     * Restores the bar title from the launching Intent and ignores the event's contents. The work
     * is posted to the UI thread because views may only be changed there.
     */
    public void onEvent(ChangeWebViewTitle event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBarTitle(title);
            }
        });
    }
}

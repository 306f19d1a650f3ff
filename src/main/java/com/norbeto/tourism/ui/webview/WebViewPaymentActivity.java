/*
 * Opens a payment page at the "url" extra exactly as given, without decoding it or resolving it
 * against the API base, and shows the "title" extra on the bar. It sends no headers and no POST
 * body, and its browser keeps the base URL handler.
 */
package com.norbeto.tourism.ui.webview;

import com.norbeto.tourism.widget.BaseWebView;

import java.util.Map;

public class WebViewPaymentActivity extends WebViewActivity {
    
    private String url = "";
    private String title = "";

    @Override
    protected void initEvents() {
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
    }

    @Override
    protected Browser getBrowser() {
        return new PaymentBrowser();
    }

    @Override
    protected String getBarTitle() {
        return title;
    }

    @Override
    protected Map<String, String> getHeaders() {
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

    private class PaymentBrowser extends Browser {

        @Override
        protected BaseWebView.UrlHandler getUrlHandler() {
            // Delegates to the base class, so URL handling is unchanged.
            return super.getUrlHandler();
        }

        @Override
        protected String getUrl() {
            return url;
        }
    }

}

/*
 * Shows the user's order list page. Its address is built by placing the "status" extra after
 * "user/myOrder?" and resolving the result against the API base. The inner browser supplies that
 * address and an "app" bridge entry. Requests are GET with no extra headers.
 */
package com.norbeto.tourism.ui.webview;

import com.norbeto.tourism.net.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewOrderActivity extends WebViewActivity {
    private String status;
    private JsApi jsApi;
    private String url = "";
    private String title = "";
    private String token;

    @Override
    protected void initEvents() {
        title = getIntent().getExtras().getString("title");
        status = getIntent().getExtras().getString("status");
        // For example, status "type=1" gives "user/myOrder?type=1". A missing status gives
        // "user/myOrder?null", because String.format writes null as "null".
        url = Api.getFullUrlWithBase(String.format("user/myOrder?%s", status));
    }

    @Override
    protected Browser getBrowser() {
        return new CommonBrowser();
    }

    @Override
    protected String getBarTitle() {
        return title;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    protected String getPostParam() {
        // The status string is also returned here as the POST parameter, while isPostRequest
        // returns false.
        return status;
    }

    @Override
    protected boolean isPostRequest() {
        return false;
    }

    private class CommonBrowser extends Browser {

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected ArrayList<JsApi> getJsApi() {
            jsApi = new JsApi();
            jsApi.name = "app";
            // The bridge object declares no methods.
            jsApi.jsInterface = new Object() {
            };
            ArrayList<JsApi> jsApis = new ArrayList<>();
            jsApis.add(jsApi);
            return jsApis;
        }

    }
}

/*
 * Builds WebViewCommonActivity from an intent whose url extra is a URI-encoded relative path, plus
 * per-test extras. Each test checks that the page loads, or posts, at the API base URL followed by
 * that path. A custom shadow installed through @Config records postUrl arguments. The JavaScript
 * interface registered as "app" is called by reflection from a separate thread, to check that the
 * page it asks for opens from the main thread.
 */
package com.norbeto.tourism.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewCommonActivityTest.PostShadow.class)
public class WebViewCommonActivityTest {

    /** Robolectric's web view keeps no record of postUrl; this one does. */
    @Implements(WebView.class)
    public static class PostShadow extends ShadowWebView {
        /**
         * Both fields stay null until postUrl is called.
         */
        String postedUrl;
        byte[] postData;

        /**
         * Replaces WebView.postUrl for the test, so nothing is loaded; the arguments are only
         * stored for the assertions.
         */
        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postData = data;
        }
    }

    private static WebViewCommonActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCommonActivity.class)
                .putExtra("url", Uri.encode("page/activity/spring")).putExtra("title", "春季活动").putExtras(extras);
        return Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();
    }

    @Test
    public void pageOpensByItsFullUrlWithTitleAndDefaultZoom() {
        WebViewCommonActivity page = open(new Intent());
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(Api.getBaseUrl() + "page/activity/spring", shadowOf(web).getLastLoadedUrl());
        assertEquals("春季活动", ((TextView) page.findViewById(R.id.toolBar_title)).getText().toString());
        // Text zoom is expected at the 100 percent default.
        assertEquals(100, web.getSettings().getTextZoom());
    }

    @Test
    public void postPagePostsItsParams() {
        WebViewCommonActivity page = open(new Intent().putExtra("ispost", true).putExtra("post_params", "id=7"));
        PostShadow web = Shadow.extract(page.findViewById(R.id.webview));
        assertEquals(Api.getBaseUrl() + "page/activity/spring", web.postedUrl);
        // The posted bytes are turned back into a string with the platform charset before
        // comparing.
        assertEquals("id=7", new String(web.postData));
    }

    @Test
    public void pageScriptOpensAnotherPageOnTheMainThread() throws Exception {
        WebViewCommonActivity page = open(new Intent());
        // The interface object registered under the name "app" is fetched from the shadow; its
        // type is not known here, hence the reflection below.
        Object app = Shadow.<PostShadow>extract(page.findViewById(R.id.webview)).getJavascriptInterface("app");
        // The call runs on its own thread, like a script bridge call, so the activity has to move
        // the work to the main thread.
        Thread bridge = new Thread(() -> {
            try {
                app.getClass().getMethod("runappjs", String.class, String.class).invoke(app, "page/activity/night?q=a+b%26c", "1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridge.start();
        // Joining ensures the call has finished before the main looper is idled.
        bridge.join();
        ShadowLooper.idleMainLooper();
        // The toast shows the argument exactly as passed.
        assertEquals("page/activity/night?q=a+b%26c", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(page).getNextStartedActivity();
        WebViewCommonActivity night = Robolectric.buildActivity(WebViewCommonActivity.class, next).setup().get();
        // The "+" and "%26" in the query survive unchanged, so the path is appended without being
        // decoded again.
        assertEquals(Api.getBaseUrl() + "page/activity/night?q=a+b%26c",
                shadowOf((WebView) night.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

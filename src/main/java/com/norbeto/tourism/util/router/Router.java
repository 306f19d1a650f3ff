/*
 * Process-wide table that maps URL patterns to activities and builds the intent for a link. map
 * adds patterns in order and intentFor tries them in that order, so the first match wins.
 * setContext must come before open or intentFor, because every intent is built from the stored
 * application context.
 */
package com.norbeto.tourism.util.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用内链接：如 "webview/common/:url/:title"，每个 :参数 作为同名的 String extra 传给页面，
 * 最后一个参数取链接余下的全部路径；以 http 开头的链接用网页打开
 */
public class Router {

    private static Router sRouter;

    private Context mContext;

    private final List<String> mFormats = new ArrayList<>();

    private final List<Class<? extends Activity>> mActivities = new ArrayList<>();

    public static synchronized Router sharedRouter() {
        if (sRouter == null) {
            sRouter = new Router();
        }
        return sRouter;
    }

    public void setContext(Context context) {
        // Keeping the application context avoids holding on to an activity.
        mContext = context.getApplicationContext();
    }

    public void map(String format, Class<? extends Activity> activityClass) {
        mFormats.add(format);
        mActivities.add(activityClass);
    }

    public void open(String url) {
        Intent intent = intentFor(url);
        if (intent == null) {
            LogUtil.e("Router: no route for " + url);
            return;
        }
        // Required because the start comes from the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public Intent intentFor(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http")) {
            Intent intent = new Intent(mContext, WebViewCommonActivity.class);
            // The whole link is percent-encoded into the url extra.
            intent.putExtra("url", Uri.encode(url));
            intent.putExtra("title", "");
            return intent;
        }
        // A leading slash is dropped, and the -1 limit keeps empty segments, so "a/b/" has three
        // parts.
        List<String> parts = Arrays.asList(url.replaceFirst("^/", "").split("/", -1));
        for (int i = 0; i < mFormats.size(); i++) {
            Intent intent = match(mFormats.get(i).split("/"), parts, mActivities.get(i));
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    private Intent match(String[] format, List<String> parts, Class<? extends Activity> activityClass) {
        boolean lastIsParam = format[format.length - 1].startsWith(":");
        // Fewer parts never match; more parts match only when the last format segment is a
        // parameter. For "user/:id", "user" fails and "user/5/x" gives id "5/x".
        if (parts.size() < format.length || (!lastIsParam && parts.size() > format.length)) {
            return null;
        }
        Intent intent = new Intent(mContext, activityClass);
        for (int i = 0; i < format.length; i++) {
            if (!format[i].startsWith(":")) {
                // Literal segments must match exactly, including case.
                if (!format[i].equals(parts.get(i))) {
                    return null;
                }
            } else if (i == format.length - 1) {
                // For "webview/common/:url/:title" and "webview/common/abc/My/Page", url is "abc"
                // and title "My/Page".
                intent.putExtra(format[i].substring(1), TextUtils.join("/", parts.subList(i, parts.size())));
            } else {
                intent.putExtra(format[i].substring(1), parts.get(i));
            }
        }
        return intent;
    }
}

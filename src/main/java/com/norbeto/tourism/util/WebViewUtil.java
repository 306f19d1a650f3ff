/*
 * Static helpers for setting up and clearing WebViews. setNormalWebSettings turns on JavaScript,
 * fixes the text size and disables zoom on one WebView. clearWebViewData calls the four clear
 * methods in turn, wiping cookies, JavaScript storage, saved geolocation permissions and form
 * data. The clear methods act on process-wide singletons, so they affect every WebView in the app,
 * not one instance.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

/**
 * WebView工具类
 */
public abstract class WebViewUtil {
    private final static String TAG = WebViewUtil.class.getSimpleName();
    public final static int MSG_START_ANIM = 1;
    public final static int MSG_STOP_ANIM = 2;
    public final static int MSG_ERROR_ANIM = 3;

    /**
     * 设置普通的web网页设置以供浏览
     * @param webView   WebView对象
     */
    public static void setNormalWebSettings(WebView webView) {
        // A null WebView or a null settings object returns silently with nothing changed.
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) return;

        /*
         JavaScriptEnable
          * 允许执行JS
         */
        webSettings.setJavaScriptEnabled(true);

        /**
         * 设置web页面字体大小
         */
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        /*
          WebView是否支持多点触摸缩放
          * false则WebView将不会显示用于缩放的控件
         */
        webSettings.setBuiltInZoomControls(false);
        // With the built-in controls already off, this also disables zoom gestures, keeping the
        // page at its layout scale.
        webSettings.setSupportZoom(false);
        // These act on the root of the view hierarchy holding the WebView, not on the WebView
        // itself, so that root view's scroll bars are hidden.
        webView.getRootView().setVerticalScrollBarEnabled(false);
        webView.getRootView().setHorizontalScrollBarEnabled(false);

    }

    /**
     * 清除WebView缓存数据
     * @param context 环境
     */
    public static void clearWebViewData(Context context) {

        //清除WebView Cookie（sessionid等）
        clearWebViewCookie();
        //清除WebView缓存
        clearWebStorage();

        //清除地理定位权限
        clearGeolocationPermissons();
        //清除表单数据
        clearWebViewDatabase(context);
    }

    /**
     * 清除cookies
     */
    public static void clearWebViewCookie() {
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * 清除WebView缓存
     */
    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 清除表单数据
     * @param context 环境
     */
    public static void clearWebViewDatabase(Context context) {
        // A null context skips only the form data; through clearWebViewData, cookies, storage and
        // geolocation permissions have already been cleared by then.
        if (context == null) {
            return;
        }
        WebViewDatabase.getInstance(context).clearFormData();

    }

    /**
     * 清除地理定位权限
     * @see WebSettings#setGeolocationEnabled(boolean)
     */
    public static void clearGeolocationPermissons() {
        GeolocationPermissions.getInstance().clearAll();


    }


}

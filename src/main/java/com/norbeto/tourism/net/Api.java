/*
 * Builds absolute request and image addresses from the base URL string resource; a null input, or
 * one already starting with "http" (which covers https), passes through unchanged.
 */
package com.norbeto.tourism.net;

import com.norbeto.tourism.App;
import com.norbeto.tourism.R;

/**
 * 接口地址，基础地址取自设置 api_base_url
 */
public class Api {

    /**
     * 文件(图片)服务的路径
     */
    private static final String TFS = "tfs/";

    public static String getBaseUrl() {
        // Read from resources on each call, so App must be initialised before any address is
        // built.
        return App.getInstance().getString(R.string.api_base_url);
    }

    public static String getFullUrlWithBase(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return getBaseUrl() + url;
    }

    public static String getFullUrlWithTFS(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        // A relative "a/b.jpg" becomes base + "tfs/a/b.jpg".
        return getBaseUrl() + TFS + url;
    }

    /**
     * @param size 图片尺寸，如 "50-50"，为空时取原图
     */
    public static String getImgFullUrlWithTFS(String url, String size) {
        String fullUrl = getFullUrlWithTFS(url);
        if (fullUrl == null || size == null) {
            return fullUrl;
        }
        // Adds size as a query parameter with the right separator: "x.jpg" with "50-50" gives base
        // + "tfs/x.jpg?size=50-50", while an address that already has "?" gets "&size=" appended.
        return fullUrl + (fullUrl.contains("?") ? "&" : "?") + "size=" + size;
    }

    /**
     * 软文详情页：有来源地址时打开来源地址，否则打开产品详情
     */
    public static String getSoftDetail(String sourceUrl, String name, String spcid, String pid) {
        // A null or empty sourceUrl falls through to the detail path, so pid 7 and spcid 3 give
        // "ascenic/detail/7?spc_id=3".
        if (sourceUrl != null && sourceUrl.length() > 0) {
            return sourceUrl;
        }
        return "ascenic/detail/" + pid + "?spc_id=" + spcid;
    }
}

/*
 * Supplies HTTP clients: one shared, lazily built client, and a fresh client for each video
 * channel.
 */
package com.norbeto.tourism.net;

import android.net.Uri;

import com.litesuits.http.LiteHttp;
import com.norbeto.tourism.App;

public class LiteHttpUtil {

    private static LiteHttp liteHttp;

    /**
     * Synchronized so concurrent first calls build only one client; the base URL is read only at
     * that moment.
     */
    public static synchronized LiteHttp getLiteHttp() {
        if (liteHttp == null) {
            liteHttp = new LiteHttp(App.getInstance()).setBaseUrl(Api.getBaseUrl());
        }
        return liteHttp;
    }

    /**
     * 魔镜平台取某一视频通道播放地址的客户端，请求地址为空，即通道地址本身
     */
    public static LiteHttp getLiteHttpNew(String id) {
        // Builds a new client per call; Uri.encode escapes the id for the path, so "a b" becomes
        // "a%20b".
        return new LiteHttp(App.getInstance()).setBaseUrl(Api.getBaseUrl() + "imccp-video/play/" + Uri.encode(id));
    }
}

package com.norbeto.tourism.net;

import com.litesuits.http.LiteHttp;
import com.norbeto.tourism.App;

public class LiteHttpUtil {

    private static LiteHttp liteHttp;

    public static synchronized LiteHttp getLiteHttp() {
        if (liteHttp == null) {
            liteHttp = new LiteHttp(App.getInstance()).setBaseUrl(Api.getBaseUrl());
        }
        return liteHttp;
    }
}

// Stand-in for blankj utilcode (the served 1.30 is AndroidX-only): holds the Application the static helpers use.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    static Application getApp() {
        return sApp;
    }
}

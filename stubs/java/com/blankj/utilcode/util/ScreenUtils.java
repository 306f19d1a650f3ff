// Stand-in for blankj utilcode (the served 1.30 is AndroidX-only): screen size in pixels.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}

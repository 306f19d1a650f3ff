// Stand-in for blankj utilcode (the served 1.30 is AndroidX-only): dp to pixel conversion.
package com.blankj.utilcode.util;

public final class ConvertUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Reads and writes strings in the app's private preferences file through App.getInstance(); put is
 * the same as putString.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbeto.tourism.App;

/**
 * 保存在 PreferenceKeys.PERFERENCE 中的设置
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PreferenceKeys.PERFERENCE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }
}

/*
 * Static wrappers around android.util.Log that drop every message unless isDebug is true. The
 * one-argument methods use a fixed app tag, and the other overloads take the tag from a class name
 * or from a given string.
 */
package com.norbeto.tourism.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Tourism";

    /**
     * Starts false, so nothing is written until this flag is turned on.
     */
    private static boolean isDebug ;

    public static void i(String msg) {
        if(isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if(isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if(isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if(isDebug) {
            Log.v(TAG, msg);
        }
    }

    /**
     * Uses the fully qualified class name as the tag, e.g. com.norbeto.tourism.App for App.class.
     */
    public static void i(Class<?> cls, String msg) {
        if(isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void d(Class<?> cls, String msg) {
        if(isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        if(isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void v(Class<?> cls, String msg) {
        if(isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if(isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if(isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if(isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if(isDebug) {
            Log.i(tag, msg);
        }
    }

}

/*
 * Wraps android.util.Log in static methods that write only while isDebug is true. The one-argument
 * forms log under the fixed tag GuangWuShan, the Class forms under the class name, and the rest
 * under the tag the caller passes.
 */
package com.norbeto.tourism.ui.guangwushan.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "GuangWuShan";

    /**
     * Private and without an initializer, so it starts as false; every method checks it before
     * calling Log.
     */
    private static boolean isDebug;

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }


    public static void i(Class<?> clazz, String msg) {
        if (isDebug) {
            // getName gives the fully qualified class name, package prefix included, as the tag.
            Log.i(clazz.getName(), msg);
        }
    }

    public static void d(Class<?> clazz, String msg) {
        if (isDebug) {
            Log.i(clazz.getName(), msg);
        }
    }

    public static void e(Class<?> clazz, String msg) {
        if (isDebug) {
            Log.i(clazz.getName(), msg);
        }
    }

    public static void v(Class<?> clazz, String msg) {

        if (isDebug) {
            Log.i(clazz.getName(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag,String msg){
        if(isDebug){
            Log.i(tag,msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}

/*
 * Reads the app's versionName from the package manager, giving an empty string if the package
 * cannot be found.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

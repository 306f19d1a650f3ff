/*
 * Launches other apps: a map at given coordinates and the phone dialer.
 */
package com.norbeto.tourism.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /**
     * 交给地图应用导航到该位置
     */
    public static void gotoMap(Activity activity, String lat, String lng, String title) {
        // For lat "30.1", lng "120.2" and title "Park Gate" this gives
        // geo:30.1,120.2?q=30.1,120.2(Park%20Gate); the title in brackets labels the pin.
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "请先安装地图应用");
        }
    }

    public static void handleGoToCall(Context context, String phone) {
        // ACTION_DIAL only fills in the number; the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

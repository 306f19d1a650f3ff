/*
 * Version check and a launcher for the system crop screen, whose result comes back to the
 * activity's onActivityResult under requestCode.
 */
package com.norbeto.tourism.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * 头像：系统裁剪
 */
public class CameraUtils {

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 裁剪为 1:1 的小图，结果以 extra "data" 的 Bitmap 返回
     */
    public static void startPhotoZoom(Activity activity, Uri uri, File file, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a content Uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With aspect 1:1, outputX and outputY ask for a 200×200 result.
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }
}

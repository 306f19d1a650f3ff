/*
 * Builds paths under the app's internal files and cache folders, one of them created on demand,
 * checks external storage and writes bitmaps as PNG files. The forms without a Context go through
 * App.getInstance(), the others through the given context.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norbeto.tourism.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用的文件、缓存与皮肤目录
 */
public class FileUtils {

    public static String getFilePath(Context context) {
        return context.getFilesDir().getPath();
    }

    public static String getFilePath(String fileName) {
        return new File(App.getInstance().getFilesDir(), fileName).getPath();
    }

    public static String getCacheFilePath() {
        return App.getInstance().getCacheDir().getPath();
    }

    public static String getCacheFilePath(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName).getPath();
    }

    public static String getSkinCacheDir() {
        File dir = new File(App.getInstance().getFilesDir(), "skin");
        // mkdirs also returns false when the folder already exists; the path is returned either
        // way.
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void savaBitmap(String fileName, Bitmap bitmap) throws IOException {
        // The name is resolved inside the internal files folder, and an existing file of that name
        // is overwritten.
        FileOutputStream out = new FileOutputStream(getFilePath(fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
    }
}

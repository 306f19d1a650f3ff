/*
 * Turns an image Uri from a picker into a file path by reading the MediaStore DATA column, or the
 * path itself for file Uris; null when nothing is found.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 相册选图的 Uri 转为文件路径
 */
public class UpdateImageVison {

    public static String getPath(boolean isKitKat, Context context, Uri uri) {
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // For an id such as "image:42" the part after the last colon, 42, is used as the row
            // id in external images.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; the cursor is closed on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}

/*
 * Supplies the FileProvider authority, formed as the app's package name plus ".fileprovider". For
 * example, package "x.y" gives "x.y.fileprovider".
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.support.v4.content.FileProvider;

public class FileProviderUtil extends FileProvider{

    public static String getAuthorities(Context context){
        return context.getPackageName() + ".fileprovider";
    }

}

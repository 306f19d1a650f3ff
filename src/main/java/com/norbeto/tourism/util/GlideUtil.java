/*
 * Loads images from the file service address built by Api.getImgFullUrlWithTFS, showing
 * default_pic while loading and on error; setImageCircle also rounds the result with
 * GlideCircleTransform.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norbeto.tourism.R;
import com.norbeto.tourism.net.Api;

/**
 * 图片加载：图片名取自文件服务，size 如 "50-50"
 */
public class GlideUtil {

    public static void setImage(Context context, ImageView imageView, String url, String size) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(Api.getImgFullUrlWithTFS(url, size))
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(imageView);
    }

    public static void setImageCircle(Context context, ImageView imageView, String url, String size) {
        Glide.with(context).load(Api.getImgFullUrlWithTFS(url, size))
                .placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
                .bitmapTransform(new GlideCircleTransform(context)).into(imageView);
    }
}

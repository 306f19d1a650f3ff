/*
 * A banner page made of a single ImageView, which is both the click target and the view the image
 * loads into.
 */
package com.norbeto.tourism.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 只有图片的一页
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}

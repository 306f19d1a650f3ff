/*
 * An ImageView with pinch zoom, panning and tap callbacks, all handed to a PhotoViewAttacher it
 * creates in its constructor. Whenever the drawable or the view size changes, the attacher is told
 * to fit the image again.
 */
package com.norbeto.tourism.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后拖动的图片，手势由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher sets the scale type to MATRIX and takes over touch handling, overriding
        // whatever the layout gave.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时也会调用，那时 mAttacher 还没有创建
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base fit depends on the view's width and height, so it is recomputed here and the
        // zoom is reset.
        mAttacher.update();
    }
}

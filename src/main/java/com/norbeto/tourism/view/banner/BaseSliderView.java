/*
 * One page of the banner, set up through chained setters for the image URL, scale type, click
 * listener and an optional Bundle of extra data. Subclasses build the page in getView and must
 * pass their root view and image view to bindEventAndShow, which wires the click and starts the
 * image load.
 */
package com.norbeto.tourism.view.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norbeto.tourism.util.GlideUtil;

/**
 * 轮播图的一页：图片名取自文件服务，点击回调 OnSliderClickListener
 */
public abstract class BaseSliderView {

    protected Context mContext;

    /**
     * Extra data carried with the page; a click handler can read it back through getBundle on the
     * slider it receives.
     */
    private Bundle mBundle;

    private String mUrl;

    private ScaleType mScaleType = ScaleType.FitXY;

    private OnSliderClickListener mOnSliderClickListener;

    public enum ScaleType {
        FitXY
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public void bundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public abstract View getView();

    /**
     * 加载图片并设置点击
     */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        // FitXY is the default; passing null to setScaleType leaves the ImageView's own scale type
        // in place.
        if (mScaleType == ScaleType.FitXY) {
            target.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // mUrl is read at this point, so image must be called before getView builds the page.
        GlideUtil.setImage(mContext, target, mUrl, null);
    }
}

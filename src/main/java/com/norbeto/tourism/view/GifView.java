/*
 * A loading indicator that is a plain ProgressBar, so its look comes entirely from the layout
 * attributes and style.
 */
package com.norbeto.tourism.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载动画，用系统的转圈进度条显示
 */
public class GifView extends ProgressBar {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

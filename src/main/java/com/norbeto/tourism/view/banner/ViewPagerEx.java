/*
 * A ViewPager with only the two standard constructors, usable from code or from layouts; it adds
 * no behavior of its own.
 */
package com.norbeto.tourism.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图的 ViewPager
 */
public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A RecyclerView meant to sit inside a scrolling parent; it measures to the full height of its
 * content so that the parent does the scrolling.
 */
package com.norbeto.tourism.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动视图里的列表：按全部内容的高度展开，由外层滚动
 */
public class MainRecyclerView extends RecyclerView {

    public MainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming height spec is replaced with AT_MOST of a huge size; the shift keeps that
        // size within the 30 bits a MeasureSpec leaves beside its mode bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

// Stand-in for the leochuan ViewPagerLayoutManager library (not served): a horizontal list that
// scales items down by their distance from the centre.
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The library class builds on its own ViewPagerLayoutManager; here it extends LinearLayoutManager
 * instead.
 */
public class ScaleLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private final RecyclerView.ItemDecoration mSpacing;
    private boolean mInfinite;

    public ScaleLayoutManager(Context context, final int itemSpace) {
        super(context, HORIZONTAL, false);
        mSpacing = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0);
            }
        };
    }

    /** Recorded only: the list ends at its first and last items. */
    public void setInfinite(boolean infinite) {
        mInfinite = infinite;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(mSpacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mSpacing);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float center = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, getDecoratedMeasuredWidth(child));
            float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center);
            float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, distance / width);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}

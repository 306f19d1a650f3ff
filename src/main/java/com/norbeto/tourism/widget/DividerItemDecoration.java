/*
 * Reserves a gap after every item except the last in a RecyclerView and paints the divider
 * drawable into that gap. getItemOffsets and onDraw use the same last-position test, so the space
 * reserved and the dividers drawn always line up. The orientation given at construction picks a
 * bottom gap sized by the drawable's height or a right gap sized by its width.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔：在相邻两项之间画一次给定的图（竖向列表取其高度，横向列表取其宽度），最后一项之后不画
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once in the constructor; its intrinsic size sets both the reserved gap and the drawn
     * bounds, and its bounds are reset for each child before drawing.
     */
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position is itemCount - 1, so with 5 items the view at position 4 gets
        // no gap while positions 0 to 3 do.
        if (parent.getChildAdapterPosition(view) >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the child's translation keeps the divider attached to it while it
                // animates.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // Spans the list's width inside its horizontal padding, starting at the child's
                // bottom and as tall as the gap reserved in getItemOffsets.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}

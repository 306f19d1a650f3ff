/*
 * Lays children left to right and wraps to a new line when the next one would cross the right
 * padding. onMeasure measures the children and then runs place without positioning to get the
 * needed height and width. onLayout runs place again with positioning, so both passes wrap the
 * same way. mUsedWidth is written by place and read right after it in onMeasure.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * Right edge of the widest line plus right padding, as left by the most recent place call.
     */
    private int mUsedWidth;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, Integer.MAX_VALUE is used, so nothing wraps and all children lie on
        // one line.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = place(width, false);
        // When the width was unbounded, the width actually used is reported instead of MAX_VALUE.
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE ? mUsedWidth : width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * 按宽度逐行排列子视图（layout 为 true 时摆放），返回所需高度，所用宽度记在 mUsedWidth
     */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        mUsedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line wraps only when it already holds a child, so a child wider than the row still
            // gets a line of its own. For example, with width 300, no padding, x at 210 and w 100,
            // 310 exceeds 300, so x returns to the left and y moves down by the line height plus
            // the vertical spacing.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            // The spacing after a line's last child is not counted in the used width.
            mUsedWidth = Math.max(mUsedWidth, x + w + getPaddingRight());
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The bottom of the last line plus the bottom padding; with no visible children this is
        // just the top and bottom padding.
        return y + lineHeight + getPaddingBottom();
    }
}

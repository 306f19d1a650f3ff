/*
 * A row of dot images bound to a ViewPager. setViewPager creates one dot per adapter page and
 * registers this view as a page-change listener, and each page selection changes which dot is
 * highlighted. The number of dots is fixed when setViewPager runs, so a changed page count needs
 * another call.
 */
package com.norbeto.tourism.view.pageIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.CommonUtil;

/**
 * 圆点页码：每页一个圆点，当前页的圆点高亮
 */
public class ImageDotPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public ImageDotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int margin = CommonUtil.dip2px(getContext(), 3);
        // The pager's adapter has to be set before this call, because its count decides how many
        // dots there are.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Removing before adding keeps repeated setViewPager calls from registering this listener
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Highlights the starting page right away instead of waiting for the first swipe.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? R.drawable.dot_indicator_selected : R.drawable.dot_indicator_normal);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

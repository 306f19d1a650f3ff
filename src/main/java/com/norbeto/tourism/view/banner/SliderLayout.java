/*
 * A banner carousel. BaseSliderView pages are kept in a list that a PagerAdapter turns into pager
 * pages, and a row of dots at the bottom marks the current page. A Runnable posted on the
 * main-thread Handler moves the pager forward every mDuration milliseconds and reposts itself, so
 * cycling runs from setDuration until stopAutoCycle or detachment. Adding or clearing pages
 * rebuilds both the pages and the dots. Selecting a page by swipe, timer or setCurrentPosition
 * redraws the dots through the page-change listener.
 */
package com.norbeto.tourism.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一组 BaseSliderView，按 setDuration 的间隔自动翻页，底部圆点指示当前页
 */
public class SliderLayout extends RelativeLayout {

    public enum PresetIndicators {
        Center_Bottom, Orange_Center_Bottom
    }

    private final List<BaseSliderView> mSliders = new ArrayList<>();

    private final InfiniteViewPager mViewPager;

    private final LinearLayout mIndicator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mSelectedDotColor = 0xFFFFFFFF;

    private long mDuration = 4000;

    /**
     * Pages are built on demand from mSliders; each instantiateItem calls getView, which creates a
     * fresh view.
     */
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so added or
        // removed sliders show at once.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            // The index wraps around: with three pages and the pager on index 2, (2 + 1) % 3 moves
            // it to index 0. With zero or one page the runnable only reschedules itself.
            if (mSliders.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size());
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new InfiniteViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mIndicator.setVisibility(GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void setCurrentPosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * 设置翻页间隔并开始自动翻页
     */
    public void setDuration(long duration) {
        mDuration = duration;
        // Removing the pending post first keeps a single timer chain even when setDuration is
        // called repeatedly.
        stopAutoCycle();
        mHandler.postDelayed(mCycle, mDuration);
    }

    public void stopAutoCycle() {
        mHandler.removeCallbacks(mCycle);
    }

    /**
     * 指示器样式，null 时不显示
     */
    public void setPresetIndicator(PresetIndicators indicator) {
        mIndicator.setVisibility(indicator == null ? GONE : VISIBLE);
        // Orange_Center_Bottom gives an orange selected dot; any other value, null included, keeps
        // it white.
        mSelectedDotColor = indicator == PresetIndicators.Orange_Center_Bottom ? 0xFFFF7F00 : 0xFFFFFFFF;
        updateIndicator();
    }

    private void updateIndicator() {
        mIndicator.removeAllViews();
        for (int i = 0; i < mSliders.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dots are rebuilt from scratch each time, one per slider, with the current page
            // in the selected color and the others in translucent white.
            shape.setColor(i == mViewPager.getCurrentItem() ? mSelectedDotColor : 0x88FFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is not restarted when the view is attached again; setDuration has to be called
        // again for that.
        stopAutoCycle();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: 7 dp at density 1.5 is 10.5 + 0.5, which gives
        // 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Shows a list of MainTypeModel items as swipeable pages, each page a grid, with a dot indicator
 * below. Construction inflates the layout and binds the pager and indicator fields. setTypeData
 * then cuts the list into pages of spanCount × 4 items with splitList, builds one
 * MainTypeViewLayout per page and hands those views to an adapter that serves them by position.
 * The pager's height is set to spanCount rows of a fixed row height.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.MainTypeModel;
import com.norbeto.tourism.view.pageIndicator.ImageDotPageIndicator;

import java.util.ArrayList;
import java.util.List;


public class MainTypeItemView extends FrameLayout {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    ImageDotPageIndicator mViewPagerIndicator;

    private Context mContext;

    public MainTypeItemView(Context context) {
        this(context, null);
    }

    public MainTypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();

    }

    private void initView() {
        // With this as root, View.inflate attaches the layout to this FrameLayout and returns
        // this, so ButterKnife finds the bound views among its children.
        ButterKnife.bind(View.inflate(mContext, R.layout.main_type_layout, this));
    }

    public void setTypeData(List<MainTypeModel> mModels, int spanCount, int textHexColor) {
        // A null or empty list leaves the pager, adapter and indicator as they were.
        if (mModels == null || mModels.size() == 0) {

            return;
        }

        // One fixed row height per grid row: spanCount 2 makes the pager twice
        // main_type_layout_height tall.
        int mViewPagerHeight = getResources().getDimensionPixelSize(R.dimen.main_type_layout_height) * spanCount;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mViewPagerHeight);
        mViewPager.setLayoutParams(params);


        // Pages hold four columns of spanCount rows. With spanCount 2 and 10 models, pages hold 8
        // items, giving pages of 8 and 2.
        ArrayList<ArrayList<MainTypeModel>> mTypeList = splitList(mModels, spanCount * 4);

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < mTypeList.size(); i++) {
            final List<MainTypeModel> mMainTypeModels = mTypeList.get(i);
            MainTypeViewLayout mTypeViewLayout = new MainTypeViewLayout(mContext);
            mTypeViewLayout.setItemData(mMainTypeModels, spanCount, textHexColor);
            viewList.add(mTypeViewLayout);
        }
        mViewPager.setAdapter(new IViewPagerAdapter(viewList));

        mViewPagerIndicator.setVisibility(VISIBLE);
        mViewPagerIndicator.setViewPager(mViewPager);
    }


    /**
     * Returns consecutive groups of groupSize items, with the last group possibly shorter. The
     * group count is rounded up: 10 items in groups of 8 gives (10 + 7) / 8 = 2. An empty list
     * gives an empty result, and groupSize 0 throws ArithmeticException.
     */
    public static <T> ArrayList<ArrayList<T>> splitList(List<T> mdataList, int groupSize) {
        ArrayList<ArrayList<T>> groupList = new ArrayList<>();
        int total = mdataList.size();
        int groupNumber = (total + groupSize - 1) / groupSize;

        for (int g = 0; g < groupNumber; g++) {
            ArrayList<T> group = new ArrayList<>();
            // Each group rescans from index 0, keeping only the indices that fall in its own
            // range.
            for (int gs = 0; gs < total; gs++) {
                // Keeps index gs when ceil((gs + 1) / groupSize) equals g + 1, that is gs from g ×
                // groupSize to (g + 1) × groupSize − 1. With groupSize 8 and g = 1, gs 8 gives 15
                // / 8 = 2 and is kept, while gs 7 gives 14 / 8 = 1 and is skipped.
                if ((gs + 1 + groupSize - 1) / groupSize == (g + 1)) {
                    group.add(mdataList.get(gs));
                }
                // Stops at the last index of group g; for a short final group the loop simply ends
                // at total.
                if ((gs + 1) == (g + 1) * groupSize) {
                    break;
                }
            }
            groupList.add(group);
        }
        return groupList;
    }


    /**
     * Serves the prebuilt page views by position instead of creating them on demand.
     */
    private class IViewPagerAdapter extends PagerAdapter {


        List<View> viewLists;

        public IViewPagerAdapter(List<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough here.
            return view == object;
        }

        /**
         * Removes the same view instance that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewLists.get(position));
        }

        /**
         * Adds the view at index 0 of the container; the pager positions pages by their adapter
         * position, not by child order.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }
    }

}

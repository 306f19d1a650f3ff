/*
 * Shows two SoftArticleListFragment pages, created with "10" and "11", in a ViewPager that is
 * switched by a pair of radio buttons in this screen's own title bar. initView builds the page
 * list and adapter and registers the activity as page listener. Button clicks move the pager, and
 * each page selection re-checks the buttons, so pager and buttons stay in step in both directions.
 * initView relies on the bound fields, so it needs them bound before it runs.
 */
package com.norbeto.tourism.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.MFragmentPagerAdapter;
import com.norbeto.tourism.ui.fragment.SoftArticleListFragment;
import com.norbeto.tourism.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SoftArticleListActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @Bind(R.id.fragmentViewPager)
    ViewPager fragmentViewPager;
    @Bind(R.id.title_left_btn)
    RadioButton titleLeftBtn;
    @Bind(R.id.title_right_btn)
    RadioButton titleRightBtn;
    @Bind(R.id.titleBar)
    RelativeLayout titleBar;
    @Bind(R.id.titleBarLayout)
    FrameLayout titleBarLayout;


    /**
     * List order fixes the index mapping: page 0 belongs to the left button, page 1 to the right.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void initView() {
        // With a transparent status bar the layout grows by the status-bar height and takes the
        // same top padding; e.g. a 48px bar plus a 24px status bar gives 72px with 24px padding,
        // keeping the buttons below the status bar.
        if (isCanTransparentStatusBar()) {
            // Extend the title bar under the transparent status bar
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources()
                    .getDimensionPixelOffset(R.dimen.title_bar_height) + CommonUtil.getStatusBarHeight(SoftArticleListActivity.this));
            titleBarLayout.setLayoutParams(layoutParams);
            titleBarLayout.setPadding(0, CommonUtil.getStatusBarHeight(SoftArticleListActivity.this), 0, 0);
        }
        fragments.add(SoftArticleListFragment.getFragment("10"));
        fragments.add(SoftArticleListFragment.getFragment("11"));
        MFragmentPagerAdapter fragmentPagerAdapter=new MFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        fragmentViewPager.setOffscreenPageLimit(0);;
        fragmentViewPager.setAdapter(fragmentPagerAdapter);
        fragmentViewPager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so that first selection never reaches
        // onPageSelected.
        fragmentViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected String initTitleBar() {
        // Null leaves out the shared title bar; this screen's layout has its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_softartical_layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeButton(position);
    }


    /**
     * Positions 0 and 1 each check exactly one button; any other position would uncheck both.
     */
    private void changeButton(int position){
        titleLeftBtn.setChecked(position == 0);
        titleRightBtn.setChecked(position == 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A button tap only moves the pager; the check state is then reset through onPageSelected.
     */
    @OnClick({R.id.titleBar_leftButton, R.id.title_left_btn, R.id.title_right_btn})
    public void onClick(View view){
        switch (view.getId()){
            // The back button closes the screen.
            case R.id.titleBar_leftButton:
                finish();
                break;
            case R.id.title_left_btn:
                fragmentViewPager.setCurrentItem(0);
                break;
            case R.id.title_right_btn:
                fragmentViewPager.setCurrentItem(1);
                break;
        }
    }
}

/*
 * Shows a vertical list of area content blocks loaded through FindAreaDataApi, with a
 * loading/error layout and pull-to-refresh. initViewsAndEvents builds the list, sends the first
 * request, and routes both the retry button and the swipe gesture to the same request. Results
 * arrive in loadFindArea, which keeps the full list, ends the loading state and passes the adapter
 * only the blocks it can show. loadFailed shows an error only while no data has ever arrived.
 */
package com.norbeto.tourism.ui.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.FindAdapter;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.net.apiserve.FindAreaDataApi;
import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.widget.DividerItemDecoration;
import com.norbeto.tourism.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：发现页面
 */

public class FindFragment extends BaseFragment implements FindAreaDataApi.LoadFindArea{

    @Bind(R.id.find_listview)
    RecyclerView mFindListView;  //列表显示view
    @Bind(R.id.loading_layout)
    ProgressLayout mProgressLayout;             //网络加载布局
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;  //下拉刷新

    /**
     * Full, unfiltered result of the last success; it stays null until the first success, which is
     * how loadFailed tells a first-load failure from a failed refresh.
     */
    private List<TemplateAreaContent> mTemplateAreaContents;
    @Bind(R.id.titleBarLayout)
    FrameLayout titleBarLayout;    //标题栏

    private FindAdapter mFindAdapter;
    private FindAreaDataApi mFindAreaDataApi;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {

        // The title bar grows by the status bar height and is padded at the top by the same
        // amount; e.g. a 48px title bar with a 24px status bar becomes 72px tall with 24px top
        // padding.
        if (isCanTransparentStatusBar()) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,  mContext.getResources().getDimensionPixelOffset(R.dimen.title_bar_height) + CommonUtil.getStatusBarHeight(mContext)
            );
            titleBarLayout.setLayoutParams(linearParams);
            titleBarLayout.setPadding(0, CommonUtil.getStatusBarHeight(mContext), 0,0);
        }
        // Starts empty; loadFindArea fills it.
        mFindAdapter = new FindAdapter(mContext, new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFindListView.setLayoutManager(layoutManager);
        mFindListView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_main_list_vertical_bg));
        mFindListView.setAdapter(mFindAdapter);

        // Requires the host to be MainActivity; any other mContext type throws ClassCastException
        // here.
        mFindAreaDataApi = new FindAreaDataApi((MainActivity) mContext,this);
        mFindAreaDataApi.getFindAreaData();

        //加载开始
        mProgressLayout.loadingStart();
        //网络请求出错时后显示并且点击刷新按钮执行
        mProgressLayout.setTryRefresh(new ProgressLayout.TryRefresh() {
            @Override
            public void toTryRefresh() {
                mProgressLayout.loadingStart();
                mFindAreaDataApi.getFindAreaData();
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_green_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mFindAreaDataApi.getFindAreaData();
                // The spinner is cleared after a fixed 3000 ms whether or not the request has
                // returned, since neither callback touches mSwipeRefreshLayout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void loadFindArea(List<TemplateAreaContent> mTemplateAreaContents) {
        // Stored before filtering, so this list can hold blocks the adapter never shows.
        this.mTemplateAreaContents=mTemplateAreaContents;
        mProgressLayout.loadingSucceed();
        // FindAdapter has no delegate for other codes, so only the blocks it shows are passed on.
        List<TemplateAreaContent> shown = new ArrayList<>();
        // A null list throws NullPointerException in this loop.
        for (TemplateAreaContent area : mTemplateAreaContents) {
            // Example: of three blocks, if only the first and third codes pass, the adapter
            // receives those two in their original order.
            if (FindAdapter.isFindShowItem(area.getTac_Code())) {
                shown.add(area);
            }
        }
        mFindAdapter.refreshData(shown);
    }

    @Override
    public void loadFailed(String message) {
        // After any earlier success, a failed refresh leaves the current list on screen with no
        // error shown.
        if(mTemplateAreaContents==null){
            mProgressLayout.loadingFaild(message);
        }
    }
}

/*
 * Shows scenic areas with their video counts in a pull-to-refresh, load-more list, with a search
 * box and an optional banner header. initView builds the adapter over mVideoAllListModels, wires
 * the list, the search box and both APIs, asks for banners, and then triggers a refresh. Each
 * refresh or load-more goes through onRefresh or onLoadMore, which choose the plain or the search
 * request from isSearch and searchStr. Results come back through onLoadData, onLoadComplete or
 * failed. loadBanner adds the banner as a list header and sets isAddBanner, which changes how a
 * click position maps to a list item.
 */
package com.norbeto.tourism.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.bean.VideoAllListModel;
import com.norbeto.tourism.net.apiserve.BannerApi;
import com.norbeto.tourism.net.apiserve.ScenicVideoMainApi;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.view.banner.BannerView;
import com.norbeto.tourism.widget.SearchLayoutView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区视频首页
 */
public class ScenicVideoMainActivity extends BaseActivity implements
        ScenicVideoMainApi.OnScenicVideoMainDataListener, XRecyclerView.LoadingListener,
        SearchLayoutView.OnSearchActionListener, BannerApi.LoadBannerListener {

    /**
     * Asks for the "app_gwsvideo" banners; they reach the list only through loadBanner.
     */
    private BannerApi mBannerApi;
    /**
     * Built in initView, but put into the list only by loadBanner, and only when the banner list
     * is non-empty.
     */
    private BannerView mBannerView;

    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView ;

    @Bind(R.id.searchLayoutView)
    SearchLayoutView searchView ;



    private CommonAdapter<VideoAllListModel> mAdapter;
    private List<VideoAllListModel> mVideoAllListModels;
    /**
     * onRefresh and onLoadMore both read isSearch and searchStr, so load-more pages keep the same
     * search term until onSearchClear resets it.
     */
    private boolean isSearch = false;
    private String searchStr = "";


    private ScenicVideoMainApi mScenicVideoMainApi;


    /**
     * Becomes true once the banner header is added, and is never set back to false. While it is
     * true, the item click subtracts 2 from the position instead of 1.
     */
    private boolean isAddBanner = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_video_main_layout;
    }

    @Override
    protected String initTitleBar() {
        return "景区视频";
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "video_scenic_list");

        /**
         * 数据初始化
         */
        mVideoAllListModels = new ArrayList<>();

        /**
         *  adapter初始化
         */
        mAdapter = new CommonAdapter<VideoAllListModel>(this, R.layout.scenic_video_main_item_layout, mVideoAllListModels) {
            @Override
            protected void convert(ViewHolder holder, VideoAllListModel videoAllListModel, int position) {
                holder.setText(R.id.scenic_video_title, videoAllListModel.getP_Name());
                holder.setText(R.id.scenic_video_address, videoAllListModel.getP_Address());
                holder.setText(R.id.scenic_video_num, holder.getContext().getString(R.string.scenic_video_main_item_video_num, videoAllListModel.getCount()));
                holder.setText(R.id.scenic_video_level, videoAllListModel.getSD_Name());

                ImageView scenicIcon = holder.getView(R.id.scenic_video_pic);
                GlideUtil.setImage(holder.getContext(), scenicIcon, videoAllListModel.getP_Icon(), null);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                // 位置需扣除刷新头及可能存在的轮播图头部
                Intent intent = new Intent(ScenicVideoMainActivity.this, ScenicVideoListActivity.class);
                // Example: with the refresh header at position 0 and the banner at 1, a click at
                // position 3 opens item 1. Without the banner, position 3 opens item 2. The chosen
                // item's P_ID is sent as a string.
                intent.putExtra("scenic_id", isAddBanner? String.valueOf( mVideoAllListModels.get(position -2).getP_ID()): String.valueOf(mVideoAllListModels.get(position - 1).getP_ID()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });





        mBannerView = new BannerView(this);
        // One third of the screen height, as the home banner.
        mBannerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 3));


        /**
         * recycleView配置
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);

        /**
         * 搜索配置
         */
        searchView.setOnSearchListener(this);


        /**
         * 数据请求配置
         */


        mScenicVideoMainApi = new ScenicVideoMainApi(this, this);
        mBannerApi = new BannerApi(this, this);
        // The banner reply is handled on its own: loadBanner only adds a header and sets
        // isAddBanner, and it does not touch the list data.
        mBannerApi.getBannerData("app_gwsvideo");



        /**
         * 数据获取
         */
        recyclerView.refresh();

    }




    /**
     * Passes true, so onLoadData clears the list before adding the page that arrives.
     */
    @Override
    public void onRefresh() {
        if (isSearch) {
            mScenicVideoMainApi.getScenicVideoMainDataWithSearch(searchStr, true);

        } else {
            mScenicVideoMainApi.getScenicVideoMainData( true);

        }
    }

    /**
     * Passes false, so onLoadData appends the next page after the items already shown.
     */
    @Override
    public void onLoadMore() {
        if (isSearch) {
            mScenicVideoMainApi.getScenicVideoMainDataWithSearch(searchStr, false);

        } else {
            mScenicVideoMainApi.getScenicVideoMainData( false);

        }
    }



    @Override
    public void onSearch(String search) {
        /**
         * 搜索
         */

        searchStr = search;
        // isSearch is set before the refresh so that onRefresh sends the search request with
        // searchStr. The progress shown here is hidden by onLoadData or by failed.
        isSearch = true;
        recyclerView.refresh();
        showProgress();
    }

    @Override
    public void onSearchClear() {
        /**
         * 清空
         */
        searchStr = "";
        // Back in plain mode, the refresh reloads the unfiltered first page.
        isSearch = false;
        recyclerView.refresh();
    }


    /**
     * data is the new page and mVideoAllListModels the adapter's backing list. On refresh the
     * backing list is cleared before the page is appended.
     */
    @Override
    public void onLoadData(boolean isRefresh, List<VideoAllListModel> data) {
        if (isRefresh) {
            recyclerView.refreshComplete();
            this.mVideoAllListModels.clear();
        } else {
            recyclerView.loadMoreComplete();
        }

        mAdapter.notifyDataSetChanged();

        /**
         * 隐藏进度
         */
        hideProgress();

        // On load more the page goes after the earlier pages; refreshData then hands the whole
        // list to the adapter.
        this.mVideoAllListModels.addAll(data);
        mAdapter.refreshData(this.mVideoAllListModels);
    }

    @Override
    public void onLoadComplete() {

        recyclerView.reset();
        // setNoMore(true) marks the list as having no further pages, so load-more stops asking for
        // them.
        recyclerView.setNoMore(true);
    }

    @Override
    public void failed() {
        // On failure the indicators are reset and the progress is hidden, while the items already
        // shown stay as they are.
        recyclerView.reset();
        hideProgress();

    }

    @Override
    public void loadBanner(final List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> bannerList) {
        // With no banners nothing is added and isAddBanner stays false, so clicks keep the offset
        // of 1.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        isAddBanner = true;
        mBannerView.setMainBannerData(bannerList);
        mBannerView.setOnBannerItemClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onItemClick(int index) {
                // A banner without a relation URL shows a toast; otherwise its URL is opened
                // through Router.
                if (StringUtil.isNull(bannerList.get(index).getBan_RelationUrl())) {
                    ToastUtils.showToast("Router URL is null");
                } else {

                    Router.sharedRouter().open(bannerList.get(index).getBan_RelationUrl());

                }
            }
        });

        // The banner becomes a header after the refresh header, which is why item positions then
        // shift by 2.
        recyclerView.addHeaderView(mBannerView);
    }
}

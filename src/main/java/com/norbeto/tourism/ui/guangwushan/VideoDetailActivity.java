/*
 * Shows a paged, pull-to-refresh list of video entries and opens a tapped entry in either the
 * in-app video player or a web view. initView reads an optional "video" extra and uses it to
 * choose the jump type. It then builds the adapter over a shared list and creates the
 * VideoDetailApi before asking for the first page. Refresh and load-more ask the api for data, and
 * its results come back through onLoadData, onLoadComplete or failed.
 */
package com.norbeto.tourism.ui.guangwushan;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.VideoDetailItemModel;
import com.norbeto.tourism.bean.VideoItem;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.apiserve.VideoDetailApi;
import com.norbeto.tourism.ui.BaseActivity;
import com.norbeto.tourism.ui.ScenicVideoActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */
public class VideoDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener,
        VideoDetailApi.VideoDetailCallBackListener {
    @Bind(R.id.xrecyclerview)
    XRecyclerView recyclerView;

    private VideoDetailApi api;
    private String VIDEO = "4";//跳转站内视频
    private String WEB = "6";//跳转web外链
    private String mType = VIDEO;//跳转类型
    /**
     * Holds the "video" extra; it is empty when the extra is missing, which switches the screen to
     * the web link type.
     */
    private String video = "";
    private CommonAdapter<VideoDetailItemModel> mAdapter;
    /**
     * Backing list shared with mAdapter: a refresh clears it, and each page of results is appended
     * to it.
     */
    private List<VideoDetailItemModel> mVideoAllListModels;


    @Override
    protected void initView() {
        try {
            // getExtras() is null when the intent carries no extras, so the catch turns that
            // failure into an empty value instead of a crash.
            video = getIntent().getExtras().getString("video");
        } catch (Exception e) {
            video = "";
        }
        if (TextUtils.isEmpty(video)) {
            mType = WEB;
        } else {
            mType = VIDEO;
        }

        mVideoAllListModels = new ArrayList<>();
        mAdapter = new CommonAdapter<VideoDetailItemModel>(this, R.layout.scenic_video_main_item_layout,
                mVideoAllListModels) {
            @Override
            protected void convert(ViewHolder holder, final VideoDetailItemModel videoModel, int position) {

                holder.setText(R.id.scenic_video_title, videoModel.getPsi_Name());
                holder.setText(R.id.scenic_video_address, videoModel.getPsi_Introduction());
                holder.getView(R.id.scenic_video_level).setVisibility(View.GONE);
                holder.getView(R.id.scenic_video_num).setVisibility(View.GONE);
                holder.getView(R.id.location_lable).setVisibility(View.GONE);
                ImageView view = holder.getView(R.id.scenic_video_pic);
                // Each image is one fifth of the screen height, for example 400 pixels on a screen
                // 2000 pixels tall.
                view.getLayoutParams().height = CommonUtil.getScreenSizeHeight(mContext) / 5;
                // Falls back to the Pp_Url image when the entry has no icon path; either path goes
                // through Api.getFullUrlWithTFS.
                if (TextUtils.isEmpty(videoModel.getP_Icon())) {
                    GlideUtil.setImage(holder.getContext(), view, Api.getFullUrlWithTFS(videoModel.getPp_Url()), null);
                } else {
                    GlideUtil.setImage(holder.getContext(), view, Api.getFullUrlWithTFS(videoModel.getP_Icon()), null);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // mType is fixed in initView, so every row on one screen opens the same
                        // kind of target.
                        if (mType.equals(VIDEO)) {
                            //站内视频跳转
                            VideoItem item = new VideoItem();
                            // The player receives the item as URL-encoded JSON under the "json"
                            // extra, built from the list model's fields.
                            item.setCanplay(1);
                            item.setVideo_content(videoModel.getPsi_Introduction());
                            item.setVideo_full(0);
                            item.setVideo_name(videoModel.getPsi_Name());
                            item.setVideo_url(videoModel.getPsi_Url());
                            Intent intent = new Intent(mContext, ScenicVideoActivity.class);
                            intent.putExtra("json", Uri.encode(JsonUtil.getJsonString(item)));
                            startActivity(intent);
                        } else {
                            //web外链跳转
                            Intent intent = new Intent(mContext, WebViewCommonActivity.class);
                            // The web view gets the entry's Psi_Url as its address and the entry's
                            // name as its title.
                            intent.putExtra("url", videoModel.getPsi_Url());
                            intent.putExtra("title", videoModel.getPsi_Name());
                            startActivity(intent);
                        }
                    }
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        // With no video extra the api is built from the type alone; otherwise the extra is passed
        // as well.
        if (TextUtils.isEmpty(video)) {
            api = new VideoDetailApi(this, mType, this);
        } else {
            api = new VideoDetailApi(this, video, mType, this);
        }

        api.getData(true);
    }

    @Override
    public void onRefresh() {
        api.getData(true);
    }

    @Override
    public void onLoadMore() {
        // Passes false, unlike onRefresh, so this request counts as a further page rather than a
        // reload.
        api.getData(false);
    }

    @Override
    public void onLoadData(boolean isRefresh, List<VideoDetailItemModel> models) {
        // A refresh stops the pull indicator and drops the old rows before the new ones are added.
        // A load-more keeps the rows and stops the footer indicator.
        if (isRefresh) {
            recyclerView.refreshComplete();
            mVideoAllListModels.clear();
        } else {
            recyclerView.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
        hideProgress();
        // A null result leaves the list as already updated above, which after a refresh means
        // empty.
        if (models != null) {
            mVideoAllListModels.addAll(models);
            mAdapter.refreshData(mVideoAllListModels);
        }
    }

    @Override
    public void onLoadComplete() {
        recyclerView.reset();
        // Once the api reports the end of the data, this turns off further load-more requests.
        recyclerView.setNoMore(true);
    }

    @Override
    public void failed() {
        // On failure the current rows stay; only the loading state is reset and the progress is
        // hidden.
        recyclerView.reset();
        hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_detail_layout;
    }

    @Override
    protected String initTitleBar() {
        return "视频列表";
    }
}

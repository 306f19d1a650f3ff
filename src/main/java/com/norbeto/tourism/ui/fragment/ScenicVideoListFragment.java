package com.norbeto.tourism.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.VideoModel;
import com.norbeto.tourism.event.ScenicVideoListFragmentChangeEvent;
import com.norbeto.tourism.net.apiserve.RequesRealPlayUrl;
import com.norbeto.tourism.net.apiserve.ScenicVideoListApi;
import com.norbeto.tourism.ui.ScenicVideoListActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScenicVideoListFragment extends BaseFragment implements
        XRecyclerView.LoadingListener,
        ScenicVideoListApi.OnGetVideoListListener {

    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    private CommonAdapter<VideoModel> mAdapter;
    private ScenicVideoListApi mScenicVideoListApi;
    private List<VideoModel> mVideoList;
    /**
     * List type read from the "type" argument; it is also compared with the event position to
     * decide which fragment re-syncs its rows.
     */
    private int mType;
    private int clickType;
    private String lastPlayUrl = "";

    /**
     * The type is stored in the arguments bundle, and initViewsAndEvents reads it back from there,
     * so the fragment depends on being created through this factory.
     */
    public static ScenicVideoListFragment getFragment(int type) {
        ScenicVideoListFragment fragment = new ScenicVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Registered here and unregistered in onDestroy, so onEvent receives events only between
        // those two points.
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("type");
        mVideoList = new ArrayList<>();
        // The adapter is built on the same list instance as mVideoList, so a change to that list
        // followed by a notify is what the rows show.
        mAdapter = new CommonAdapter<VideoModel>(this.mContext, R.layout.scenic_video_list_item_layout, mVideoList) {
            @Override
            protected void convert(ViewHolder holder, VideoModel videoModel, int position) {
                holder.setText(R.id.video_title, videoModel.getPsi_Name());
                holder.setText(R.id.video_content, videoModel.getPsi_Introduction());
                holder.getView(R.id.video_duration).setVisibility(View.GONE);
                ImageView imageView = (ImageView) holder.getView(R.id.video_pic);
                GlideUtil.setImage(holder.getContext(), imageView, videoModel.getPp_Url(), null);
                ImageView button = (ImageView) holder.getView(R.id.video_button);
                // The check flag marks the row that is playing and gives its button the pause
                // icon; every other row shows the play icon.
                if (videoModel.isCheck()) {
                    button.setImageResource(R.drawable.pause);
                } else {
                    button.setImageResource(R.drawable.icon_video_play);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // The clicked position is one ahead of the list index, so position 1 maps to
                // mVideoList.get(0).
                final VideoModel model = mVideoList.get(position - 1);
                // Items of type 6 or 7 are not played; they open in WebViewCommonActivity with the
                // trimmed URL and the name as title.
                if (model.getPsi_Type() == 6 || model.getPsi_Type() == 7) {
                    Intent intent = new Intent(mContext, WebViewCommonActivity.class);
                    intent.putExtra("url", model.getPsi_Url().trim());
                    intent.putExtra("title", model.getPsi_Name());
                    startActivity(intent);
                } else {
                    final String url = model.getPsi_Url().trim();
                    // Tapping the URL that the activity already holds as its play string only
                    // shows a toast; both strings are trimmed before they are compared.
                    if (!url.equals(((ScenicVideoListActivity) mActivity).getmClickPlayString().trim())) {
                        lastPlayUrl = url;
                        // URLs ending in .m3u8, .mp4 or .avi play at once with the false flag; any
                        // other URL is first resolved to a real play address.
                        if (url.endsWith(".m3u8") || url.endsWith(".mp4") || url.endsWith(".avi")) {
                            ((ScenicVideoListActivity) mActivity).play(mVideoList.get(position - 1).getPsi_Url(), false);
                            ((ScenicVideoListActivity) mActivity).setmClickPlayString(mVideoList.get(position - 1).getPsi_Url());
                            // Every row whose URL equals the clicked one is marked, so duplicate
                            // URLs all show as playing; then all rows are redrawn.
                            for (VideoModel videoModel : mVideoList) {
                                if (mVideoList.get(position - 1).getPsi_Url().equals(videoModel.getPsi_Url())) {
                                    videoModel.setCheck(true);
                                } else {
                                    videoModel.setCheck(false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The activity's request status is true while a resolve is running,
                            // and a tap during that time only gets a toast instead of a second
                            // request.
                            if (((ScenicVideoListActivity) mActivity).getRequestStatus()) {
                                ToastUtils.showToast(mContext,"亲，请稍后点击正在请求地址...");
                            }else{
                                // start() shows progress and sets the status to true; loadAreaData
                                // and error both hide the progress and set it back to false, and
                                // only loadAreaData plays and stores the play string.
                                new RequesRealPlayUrl(mActivity, url, new RequesRealPlayUrl.Load() {
                                    @Override
                                    public void loadAreaData(String realUrl) {
                                        hideProgress();
                                        ((ScenicVideoListActivity) mActivity).setRequestStatus(false);
                                        ((ScenicVideoListActivity) mActivity).play(realUrl, true);
                                        ((ScenicVideoListActivity) mActivity).setmClickPlayString(model.getPsi_Url());
                                        // After the resolved stream starts and the activity stores
                                        // the model's raw URL, the rows are marked again against
                                        // the trimmed url.
                                        for (VideoModel videoModel : mVideoList) {
                                            if (url.equals(videoModel.getPsi_Url())) {
                                                videoModel.setCheck(true);
                                            } else {
                                                videoModel.setCheck(false);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    @Override
                                    public void start() {
                                        showProgress("正在获取播放地址...");
                                        ((ScenicVideoListActivity) mActivity).setRequestStatus(true);
                                    }
                                    @Override
                                    public void error() {
                                        hideProgress();
                                        ToastUtils.showToast(getContext(),"播放地址错误");
                                        ((ScenicVideoListActivity) mActivity).setRequestStatus(false);
                                    }
                                }).request();
                            }
                        }
                    } else {
                        ToastUtils.showToast(mActivity, "当前视频正在播放");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The loading listener is this fragment, which sends refresh and load-more to the API.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        //获取视频列表
        mScenicVideoListApi = new ScenicVideoListApi(mActivity, this);
        // Parameters combine the activity's scenic id with the type argument; no request is sent
        // until the fragment first becomes visible.
        mScenicVideoListApi.setParams(((ScenicVideoListActivity) mActivity).getScenicId(), getArguments().getInt("type"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_scenic_list_layout;
    }

    @Override
    protected void onFirstUserVisible() {
        // Starts the list's refresh, and the first page is then requested through the loading
        // listener.
        mRecyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Requests with true for refresh; onLoadMore passes false for the next page.
        mScenicVideoListApi.getVideoList(true);
    }

    @Override
    public void onLoadMore() {
        mScenicVideoListApi.getVideoList(false);
    }

    @Override
    public void onLoadData(boolean isRefresh, List<VideoModel> videoModels) {
        // A refresh stops the header and empties the list before adding, so the new page replaces
        // the old rows; a load-more only stops the footer and appends.
        if (isRefresh) {
            mRecyclerView.refreshComplete();
            this.mVideoList.clear();
        } else {
            this.mRecyclerView.loadMoreComplete();
        }
        this.mVideoList.addAll(videoModels);
        mAdapter.refreshData(mVideoList);
    }

    @Override
    public void onLoadComplete() {
        // Ends any pull state and disables load-more, so the footer stops asking for pages.
        mRecyclerView.reset();
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void failed() {
        // On failure only the pull indicators are reset; the rows already loaded stay as they are.
        mRecyclerView.reset();
    }

    public void onEvent(ScenicVideoListFragmentChangeEvent ev) {
        // Only the fragment whose type equals the event position re-syncs; the other fragments
        // ignore the event.
        if (mType == ev.getPosition()) {
            for (VideoModel videoModel : mVideoList) {
                // Each row is compared with the activity's untrimmed play string, so the flags
                // match what the last play stored.
                if (videoModel.getPsi_Url().equals(((ScenicVideoListActivity) mActivity).getmClickPlayString())) {
                    videoModel.setCheck(true);
                } else {
                    videoModel.setCheck(false);
                }
            }
            // Skips the redraw when no adapter has been built yet.
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

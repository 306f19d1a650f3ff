package com.norbeto.tourism.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.SoftArticleModel;
import com.norbeto.tourism.net.apiserve.SoftArticleListApi;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.widget.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SoftArticleListFragment extends BaseFragment implements SoftArticleListApi.OnGetSoftArticleListListener, XRecyclerView.LoadingListener {

    @Bind(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.loadding_layout)
    ProgressLayout mProgressLayout;
    private List<SoftArticleModel> mSoftArticleModels;
    private CommonAdapter<SoftArticleModel> mModelCommonAdapter;
    private SoftArticleListApi mSoftArticleListApi;

    /**
     * The type string is kept in the arguments and read back in initViewsAndEvents as the spcid.
     */
    public static SoftArticleListFragment getFragment(String type) {
        SoftArticleListFragment fragment = new SoftArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mSoftArticleModels = new ArrayList<>();
        mModelCommonAdapter = new CommonAdapter<SoftArticleModel>(this.mContext, R.layout.soft_article_list_item_layout, mSoftArticleModels) {
            @Override
            protected void convert(ViewHolder holder, SoftArticleModel softArticleModel, int position) {
                holder.setText(R.id.soft_article_title, softArticleModel.getP_Name());
                holder.setText(R.id.soft_article_content, softArticleModel.getP_Remark());
                holder.setText(R.id.soft_article_publish_time, softArticleModel.getP_CreateTime());
                GlideUtil.setImage(holder.getContext(), (ImageView) holder.getView(R.id.soft_article_pic), softArticleModel.getP_Icon(), "120-100");
            }
        };
        mModelCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Row positions are one ahead of the list index, so position 1 opens the first
                // article's source URL.
                Router.sharedRouter().open(mSoftArticleModels.get(position - 1).getSp_SourceUrl());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setAdapter(mModelCommonAdapter);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mSoftArticleListApi = new SoftArticleListApi(mActivity, this);
        mSoftArticleListApi.setSpcid(getArguments().getString("type"));
        // Retry shows the loading state again and asks for the first page, the same request a
        // pull-refresh makes.
        mProgressLayout.setTryRefresh(new ProgressLayout.TryRefresh() {
            @Override
            public void toTryRefresh() {
                mProgressLayout.loadingStart();
                mSoftArticleListApi.getSoftArticleList(true);
            }
        });
        // The loading cover is shown at once, while the request itself waits for
        // onFirstUserVisible.
        mProgressLayout.loadingStart();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_soft_article_layout;
    }

    @Override
    protected void onFirstUserVisible() {
        mRecyclerView.refresh();
    }

    @Override
    public void onLoadData(boolean isRefresh, List<SoftArticleModel> softArticleModels) {
        // A refresh empties the list before adding, so the new data replaces the old rows; a
        // load-more appends.
        if (isRefresh) {
            mRecyclerView.refreshComplete();
            mSoftArticleModels.clear();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        mSoftArticleModels.addAll(softArticleModels);
        mModelCommonAdapter.refreshData(mSoftArticleModels);
        // Any successful load, whether the first page or a later one, hides the progress cover.
        mProgressLayout.loadingSucceed();
    }

    @Override
    public void onLoadComplete() {
        mRecyclerView.reset();
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void failed() {
        mRecyclerView.reset();
        // A failure puts the failure text over the list even if rows were loaded before; retry
        // then starts again from the first page.
        mProgressLayout.loadingFaild(getResources().getString(R.string.loading_failed));
    }

    @Override
    public void onRefresh() {
        mSoftArticleListApi.getSoftArticleList(true);
    }

    @Override
    public void onLoadMore() {
        mSoftArticleListApi.getSoftArticleList(false);
    }
}

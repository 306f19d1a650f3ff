/*
 * Shows the user's strategies in pages of 10 from user/strategy, using the current list size as
 * the next index. load records the requested index in mIndex before sending. onSucceed uses it to
 * choose between replacing the list (index 0, from the first load or a pull to refresh) and
 * appending to it. After each response both loading indicators are reset, and loading more stops
 * once the list holds at least the server's total count.
 */
package com.norbeto.tourism.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.MyStrategy;
import com.norbeto.tourism.bean.MyStrategyModel;
import com.norbeto.tourism.net.apiserve.UserTokenApi;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的攻略：用户发布的攻略，上拉加载下一页
 */
public class MyStrategyActivity extends BaseActivity implements UserTokenApi.OnResultListener<MyStrategyModel> {

    /**
     * Page size, sent as count.
     */
    private static final int PAGE_COUNT = 10;

    private XRecyclerView mRecyclerView;
    private TextView mEmptyView;
    private final List<MyStrategy.MyStrategyItem> mItems = new ArrayList<>();
    private CommonAdapter<MyStrategy.MyStrategyItem> mAdapter;
    /**
     * Index of the request in flight. Only 0 clears the list, so it must be set before the request
     * starts.
     */
    private int mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_strategy;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.my_strategy_title);
    }

    @Override
    protected void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.my_strategy_list);
        mEmptyView = (TextView) findViewById(R.id.my_strategy_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<MyStrategy.MyStrategyItem>(this, R.layout.my_strategy_item, mItems) {
            @Override
            protected void convert(ViewHolder holder, MyStrategy.MyStrategyItem item, int position) {
                holder.setText(R.id.my_strategy_name, item.getP_Name());
                holder.setText(R.id.my_strategy_remark, item.getP_Remark());
                GlideUtil.setImage(mContext, (ImageView) holder.getView(R.id.my_strategy_pic), item.getPp_Url(), "120-100");
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(0);
            }

            @Override
            public void onLoadMore() {
                // The next index is the number of items already shown: after 20 items, the request
                // asks for index 20 and 10 more.
                load(mItems.size());
            }
        });
        load(0);
    }

    private void load(int index) {
        mIndex = index;
        new UserTokenApi<MyStrategyModel>(this, "user/strategy", this) {
        }.put("index", String.valueOf(index)).put("count", String.valueOf(PAGE_COUNT)).startRequest();
    }

    @Override
    public void onSucceed(MyStrategyModel model) {
        MyStrategy strategy = model.getStrategy();
        // A refresh replaces the list; other pages append.
        if (mIndex == 0) {
            mItems.clear();
        }
        mItems.addAll(strategy.getItems());
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        // Both indicators are reset because the response may answer either a refresh or a load
        // more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // count is the server's total, sent as a string. For example, 30 with 30 items loaded
        // turns load more off.
        mRecyclerView.setNoMore(mItems.size() >= Integer.parseInt(strategy.getCount()));
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showToast(msg);
        // The indicators are also reset on failure, so the user can pull or scroll to try again.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }
}

/*
 * Loads the logged-in user's addresses once from user/address through UserTokenApi and shows them
 * in a RecyclerView. The adapter is built over mItems, so onSucceed appends to that same list and
 * notifies the adapter. The empty view appears when the list ends up empty. A failure only shows a
 * toast and leaves the list as it was.
 */
package com.norbeto.tourism.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.MyAddress;
import com.norbeto.tourism.bean.MyAddressModel;
import com.norbeto.tourism.net.apiserve.UserTokenApi;
import com.norbeto.tourism.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址：用户的收货地址列表，默认地址带标记
 */
public class MyAddressActivity extends BaseActivity implements UserTokenApi.OnResultListener<MyAddressModel> {

    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    /**
     * Shared with the adapter, so it is changed in place rather than reassigned.
     */
    private final List<MyAddress> mItems = new ArrayList<>();
    private CommonAdapter<MyAddress> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.my_address_title);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.my_address_list);
        mEmptyView = (TextView) findViewById(R.id.my_address_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<MyAddress>(this, R.layout.my_address_item, mItems) {
            @Override
            protected void convert(ViewHolder holder, MyAddress address, int position) {
                // Name and phone are separated by two spaces; area and address are joined with no
                // separator.
                holder.setText(R.id.my_address_name, address.ua_Name + "  " + address.ua_Tel);
                holder.setText(R.id.my_address_detail, address.ua_Area + address.ua_Address);
                // Only the string "1" marks the default address. Any other value, null included,
                // hides the badge.
                holder.getView(R.id.my_address_default).setVisibility("1".equals(address.ua_IsDefault) ? View.VISIBLE : View.GONE);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        new UserTokenApi<MyAddressModel>(this, "user/address", this) {
        }.startRequest();
    }

    @Override
    public void onSucceed(MyAddressModel model) {
        // A missing address list is treated as empty, so the empty view shows.
        if (model.getAddress() != null) {
            mItems.addAll(model.getAddress());
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showToast(msg);
    }
}

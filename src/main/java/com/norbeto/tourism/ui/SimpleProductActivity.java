/*
 * Turns the intent's name, spcid and condition extras into arguments for a SoftFragment and hosts
 * it, using the name extra as the page title as well.
 */
package com.norbeto.tourism.ui;

import android.os.Bundle;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.ui.fragment.SoftFragment;

/**
 * 搜索结果：类别 spcid（名称 name）下按关键词 condition 筛选的分页列表
 */
public class SimpleProductActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_product;
    }

    @Override
    protected String initTitleBar() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        // The fragment takes a Category, so one is built from the extras rather than passed in
        // whole; tdid is fixed at "0" on this page.
        Category category = new Category();
        category.setName(getIntent().getStringExtra("name"));
        category.setSpcid(getIntent().getStringExtra("spcid"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        bundle.putString("condition", getIntent().getStringExtra("condition"));
        bundle.putString("tdid", "0");
        SoftFragment fragment = new SoftFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
}

/*
 * Claims every template area whose tac code MainAdapter.isMainShowItem rejects and binds it to an
 * empty layout, so areas the main page does not show still take a slot in the multi-type list;
 * convert leaves the row untouched.
 */
package com.norbeto.tourism.adapter.delegate;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.MainAdapter;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 主页不展示区域的空白项目
 */
public class MainEmptyItemDelegate implements ItemViewDelegate<TemplateAreaContent> {
    private CommonAdapter mCommonAdapter;



    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_item_empty;
    }

    @Override
    public boolean isForViewType(TemplateAreaContent model, int position) {
        return !MainAdapter.isMainShowItem(model.getTac_Code());
    }

    @Override
    public void convert(ViewHolder holder, TemplateAreaContent model, int position) {

    }

}

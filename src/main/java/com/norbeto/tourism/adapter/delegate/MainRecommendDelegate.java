/*
 * Renders the "area_scenic" home block as a horizontal row of picture cards with name and
 * description. convert hands the block to the BaseItemRecyclerView and builds an inner
 * CommonAdapter over the child nodes on the first call. Later calls refresh that adapter, and each
 * call then sets the strip height.
 */
package com.norbeto.tourism.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.widget.BaseItemRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 主页- 今日推荐（区域景区景点）：横向的图片卡片
 */
public class MainRecommendDelegate implements ItemViewDelegate<TemplateAreaContent> {

    /**
     * Single inner adapter for this delegate instance, created on the first convert and reused for
     * every later block.
     */
    private CommonAdapter<TemplateAreaContent> mAdapter;

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        // The block's code must be non-null, since equals is called on it.
        return item.getTac_Code().equals("area_scenic");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_horizontal_layout;
    }

    @Override
    public void convert(ViewHolder holder, TemplateAreaContent item, int position) {
        BaseItemRecyclerView listView = holder.getView(R.id.recycler_horizontal);
        listView.setItemData(item);
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_main_recommend_layout, item.getNode()) {
                @Override
                protected void convert(ViewHolder holder, TemplateAreaContent itemModel, int pos) {
                    holder.setText(R.id.recommend_title, itemModel.getValue("attr_name"));
                    holder.setText(R.id.recommend_desc, itemModel.getValue("attr_desc"));
                    GlideUtil.setImage(mContext, holder.getView(R.id.recommend_pic), itemModel.getValue("attr_imgurl"), null);
                    // The link is captured per bind so a recycled card opens its own item; links
                    // that StringUtil.isNull flags open nothing.
                    final String link = itemModel.getValue("attr_link");
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!StringUtil.isNull(link)) {
                                Router.sharedRouter().open(link);
                            }
                        }
                    });
                }
            };
        } else {
            // Reuse keeps one adapter; only its data is replaced.
            mAdapter.refreshData(item.getNode());
        }
        listView.setAdapter(mAdapter);
        // The strip height is vertical padding plus block_recommend_height, one card tall.
        listView.setRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, listView.getViewVerticalPadding()
                + holder.getContext().getResources().getDimensionPixelOffset(R.dimen.block_recommend_height));
    }
}

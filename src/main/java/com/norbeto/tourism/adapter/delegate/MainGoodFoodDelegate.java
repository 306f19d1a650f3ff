/*
 * Renders the home-page block whose template code is "area_tgfd" as a horizontal strip of product
 * cards. The multi-type adapter asks isForViewType to pick this delegate and inflates the
 * horizontal layout. It then calls convert, which hands the block to the inner
 * BaseItemRecyclerView and binds each child node through one inner CommonAdapter. That adapter is
 * kept in a field, so the first convert creates it and later calls only refill it with the block's
 * nodes.
 */
package com.norbeto.tourism.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 主页- 区域热点美食（团购）：横向的商品卡片
 */
public class MainGoodFoodDelegate implements ItemViewDelegate<TemplateAreaContent> {

    /**
     * One inner adapter per delegate instance, shared by every block this delegate binds; its
     * context comes from the first holder.
     */
    private CommonAdapter<TemplateAreaContent> mAdapter;

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        // The block's code must be non-null, since equals is called on it.
        return item.getTac_Code().equals("area_tgfd");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_horizontal_layout;
    }

    @Override
    public void convert(ViewHolder holder, TemplateAreaContent item, int position) {
        BaseItemRecyclerView horizontalView = holder.getView(R.id.recycler_horizontal);
        horizontalView.setItemData(item);
        if (mAdapter == null) {
            // The first bind builds the adapter over the block's child nodes; each child is itself
            // a TemplateAreaContent read through getValue keys.
            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_main_hotorder_layout, item.getNode()) {
                @Override
                protected void convert(ViewHolder holder, TemplateAreaContent itemModel, int pos) {
                    holder.setText(R.id.hotorder_title, itemModel.getValue("attr_name"));
                    String price = itemModel.getValue("attr_price");
                    holder.setText(R.id.hotorder_price, price);
                    // INVISIBLE rather than GONE keeps the space of the price, currency mark and
                    // logo, so cards with and without a price stay aligned; TextUtils.isEmpty
                    // treats null and "" alike.
                    int priceVisibility = TextUtils.isEmpty(price) ? View.INVISIBLE : View.VISIBLE;
                    holder.getView(R.id.hotorder_price).setVisibility(priceVisibility);
                    holder.getView(R.id.hotorder_yuan).setVisibility(priceVisibility);
                    holder.getView(R.id.priceLogo).setVisibility(priceVisibility);
                    GlideUtil.setImage(mContext, holder.getView(R.id.hotorder_pic), itemModel.getValue("attr_imgurl"), "218-187");
                    // The listener is reset on every bind and captures this row's link, so a
                    // recycled card never opens the previous item's link; links that
                    // StringUtil.isNull flags open nothing.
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
            // Later binds reuse the adapter and give it the new node list.
            mAdapter.refreshData(item.getNode());
        }
        horizontalView.setAdapter(mAdapter);
        // The height is the view's vertical padding plus one card height from the dimension, since
        // the strip holds a single row.
        horizontalView.setRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, horizontalView.getViewVerticalPadding()
                + holder.getContext().getResources().getDimensionPixelOffset(R.dimen.item_hot_order_layout_height));
    }
}

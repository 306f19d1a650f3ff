/*
 * Binds the "area_order" template area as a horizontal list nested in the outer multi-type list,
 * one card per node with name, price and picture. The inner adapter is kept in a field: the first
 * bind creates it over the nodes and later binds pass the new node list to refreshData. Tapping a
 * card opens the node's attr_link URL through the Router. The nested list's height is one item
 * height plus padding, whatever the node count.
 */
package com.norbeto.tourism.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.widget.BaseItemRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 主页热销专区Delegate
 */
public class MainHotOrderDelegate implements ItemViewDelegate<TemplateAreaContent> {
    /**
     * Inner adapter shared across binds; null until the first convert creates it.
     */
    private CommonAdapter<TemplateAreaContent> mAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_horizontal_layout;
    }

    @Override
    public boolean isForViewType(TemplateAreaContent model, int position) {
        // equals is called on the tac code, so a null code throws here.
        return model.getTac_Code().equals("area_order");
    }

    @Override
    public void convert(ViewHolder holder, TemplateAreaContent model, final int position) {

        // Final so the click listener can read the node list of this bind.
        final TemplateAreaContent mainModel = model;

        BaseItemRecyclerView recycle = (BaseItemRecyclerView) holder.getView(R.id.recycler_horizontal);
        recycle.setItemData(model);

        // Only the first bind builds the adapter, fixing its context and card layout; later binds
        // just refresh the data.
        if (mAdapter == null) {

            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_main_hotorder_layout, mainModel.getNode()) {

                @Override
                protected void convert(ViewHolder holder, TemplateAreaContent itemModel, int pos) {
                    holder.setText(R.id.hotorder_title, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_name"));
                    // TextUtils.isEmpty treats null and "" alike; INVISIBLE keeps the price views'
                    // space in the card, and the else branch resets them to VISIBLE for reused
                    // cards.
                    if (TextUtils.isEmpty(itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_price"))) {
                        holder.getView(R.id.hotorder_price).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.hotorder_yuan).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.priceLogo).setVisibility(View.INVISIBLE);
                    } else {
                        holder.setText(R.id.hotorder_price, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_price"));
                        holder.getView(R.id.hotorder_price).setVisibility(View.VISIBLE);
                        holder.getView(R.id.hotorder_yuan).setVisibility(View.VISIBLE);
                        holder.getView(R.id.priceLogo).setVisibility(View.VISIBLE);
                    }

                    ImageView pic = (ImageView) holder.getView(R.id.hotorder_pic);
                    GlideUtil.setImage(mContext, pic, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_imgurl"), "218-187");
                }
            };
        } else {
            mAdapter.refreshData(mainModel.getNode());
        }
        // Replaced on every bind, so positions resolve against the latest node list.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                TemplateAreaContent template = mainModel.getNode().get(position);
                // Uses the attr_link key, not attr_linkurl as the find delegates do; an empty
                // value ignores the tap.
                String url = template.getTemplateNodeAttributeDefinition().getSingleValue("attr_link");
                if(StringUtil.isNull(url)){
                    return;
                }
                Router.sharedRouter().open(url);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // false leaves long presses unhandled.
                return false;
            }
        });

        recycle.setAdapter(mAdapter);

        // Height is vertical padding plus one hot-order item height; unlike the vertical
        // delegates, it does not grow with the number of nodes.
        recycle.setRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, recycle.getViewVerticalPadding() + holder.getContext().getResources().getDimensionPixelOffset(R.dimen.item_hot_order_layout_height));

    }

}

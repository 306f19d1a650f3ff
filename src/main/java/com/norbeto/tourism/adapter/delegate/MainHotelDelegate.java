/*
 * Renders the home-page hot-hotel section, the area whose code is "area_tghotel", as a horizontal
 * row of cards sized as fixed fractions of the screen. Each convert call binds the section onto a
 * BaseItemRecyclerView inside the row. The first call builds one CommonAdapter over the section's
 * node list and keeps it in a field; later calls only hand it the new node list. Each card shows a
 * name, an image and an optional price, and a tap opens the node's link through Router.
 */
package com.norbeto.tourism.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.widget.BaseItemRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 主页- 热门酒店视图代理
 *
 */

public class MainHotelDelegate implements ItemViewDelegate<TemplateAreaContent> {

    /**
     * Created lazily by the first convert call and reused by every later one, so all rows bound by
     * this delegate instance feed the same adapter.
     */
    private CommonAdapter<TemplateAreaContent> mAdapter;

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        // equals is called on the code itself, so a section with a null code throws here instead
        // of being skipped.
        return item.getTac_Code().equals("area_tghotel");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_horizontal_layout;
    }

    @Override
    public void convert(ViewHolder holder, final TemplateAreaContent item, int pos) {

        final BaseItemRecyclerView horizontalView = (BaseItemRecyclerView) holder.getView(R.id.recycler_horizontal);
        horizontalView.setItemData(item);
        // Only the first bind builds the adapter; each later bind swaps in the current section's
        // node list through refreshData.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_main_hotorder_layout, item.getNode()) {
                @Override
                protected void convert(ViewHolder holder, final TemplateAreaContent itemModel, int pos) {
                    holder.setText(R.id.hotorder_title, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_name"));
                    // A null or empty price hides the price, the currency label and the price icon
                    // together. INVISIBLE keeps their space, so cards with and without a price
                    // line up.
                    if (TextUtils.isEmpty(itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_price"))) {
                        holder.getView(R.id.hotorder_price).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.hotorder_yuan).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.priceLogo).setVisibility(View.INVISIBLE);
                    } else {
                        // The views are made visible again because a recycled card may have been
                        // hidden by an earlier node without a price.
                        holder.setText(R.id.hotorder_price, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_price"));
                        holder.getView(R.id.hotorder_price).setVisibility(View.VISIBLE);
                        holder.getView(R.id.hotorder_yuan).setVisibility(View.VISIBLE);
                        holder.getView(R.id.priceLogo).setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) holder.getView(R.id.hotorder_pic);
                    GlideUtil.setImage(mContext, imageView, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_imgurl"), null);
                    // Card size is integer arithmetic on screen pixels and truncates. For example,
                    // a 1080x1400 screen gives a height of 1400*155/700 = 310 and a width of
                    // 1080*130/395 = 355.
                    int cardHeight = CommonUtil.getScreenSizeHeight(holder.getContext()) * 155 / 700;
                    int cardWidth = CommonUtil.getScreenSizeWidth(holder.getContext()) * 130 / 395;
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cardWidth, cardHeight);
                    holder.getConvertView().setLayoutParams(layoutParams);
                }
            };
        } else {
            mAdapter.refreshData(item.getNode());
        }
        // The listener is replaced on every bind so that it captures this bind's item, and the
        // position indexes that item's node list.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String link = item.getNode().get(position).getTemplateNodeAttributeDefinition().getSingleValue("attr_link");
                if (StringUtil.isNull(link)) {
                    return;
                }
                Router.sharedRouter().open(link);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        horizontalView.setAdapter(mAdapter);

        // The outer height must match the card height above plus the view's vertical padding,
        // or the cards get clipped.
        int height = CommonUtil.getScreenSizeHeight(holder.getContext()) * 155 / 700 + horizontalView.getViewVerticalPadding();
        horizontalView.setRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

}

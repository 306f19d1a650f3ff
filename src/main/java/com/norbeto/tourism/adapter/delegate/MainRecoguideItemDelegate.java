/*
 * Renders the home-page guide section, the area whose code is "area_recoguide", as a horizontal
 * row of image cards inside a BaseItemRecyclerView. As in the other home-page delegates, one
 * CommonAdapter is created on the first convert call and kept in a field, and later calls refresh
 * it with the new section's nodes. Each card shows a title and an image and opens its own link on
 * tap. The outer row height is derived from the same screen ratio as the card height.
 */
package com.norbeto.tourism.adapter.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.widget.BaseItemRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 主页- 超棒攻略视图代理
 *
 */

public class MainRecoguideItemDelegate implements ItemViewDelegate<TemplateAreaContent> {

    /**
     * Shared by every bind of this delegate instance; null only until the first convert call.
     */
    private CommonAdapter mAdapter;

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        return item.getTac_Code().equals("area_recoguide");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_horizontal_layout;
    }

    @Override
    public void convert(ViewHolder holder, final TemplateAreaContent item, int position) {

        final BaseItemRecyclerView horizontalView = (BaseItemRecyclerView) holder.getView(R.id.recycler_horizontal);
        horizontalView.setItemData(item);
        if (mAdapter == null) {
            // This anonymous adapter binds each node of the section into one card.
            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_main_recoguide_layout, item.getNode()) {
                @Override
                protected void convert(ViewHolder holder, final TemplateAreaContent itemModel, int pos) {

                    holder.setText(R.id.recoguide_title, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_name"));
                    ImageView imageView = (ImageView) holder.getView(R.id.recoguide_pic);
                    GlideUtil.setImage(mContext, imageView, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_imgurl"), null);

                    // The click handler sits on each card's view and reads the link from the node
                    // bound to that card. It does not use a position, so no lookup in a node list
                    // is needed; an empty or null link does nothing.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String link = itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_link");
                            if (StringUtil.isNull(link)) {
                                return;
                            }
                            Router.sharedRouter().open(link);
                        }
                    });

                    RelativeLayout rootview = (RelativeLayout) holder.getView(R.id.rootview);
                    // These ratios are written against a 1080x1920 screen. On such a screen the
                    // card is exactly 600x324 pixels, and other screens scale it proportionally,
                    // truncated by integer division.
                    int cardHeight = CommonUtil.getScreenSizeHeight(holder.getContext()) * 324 / 1920;
                    int cardWidth = CommonUtil.getScreenSizeWidth(holder.getContext()) * 600 / 1080;
                    // The size is applied to the inner root layout rather than to the holder's
                    // convert view.
                    rootview.setLayoutParams(new ViewGroup.LayoutParams(cardWidth, cardHeight));
                }
            };
        } else {
            mAdapter.refreshData(item.getNode());
        }
        horizontalView.setAdapter(mAdapter);


        // Uses the same 324/1920 ratio as the card height, plus padding, so the horizontal list is
        // exactly one card tall.
        int height = CommonUtil.getScreenSizeHeight(holder.getContext()) * 324 / 1920 + horizontalView.getViewVerticalPadding();
        horizontalView.setRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

}

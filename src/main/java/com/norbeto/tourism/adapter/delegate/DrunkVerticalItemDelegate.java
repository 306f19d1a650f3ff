/*
 * Item delegate that claims blocks coded "subarea_sgvideo". It shows each child node as a row with
 * a large cover, a name and a description, and tapping a row opens its attr_link through the
 * Router. The inner adapter is built on the first bind and only refreshed after that. The inner
 * list's height is computed from the node count rather than measured.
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
 * 一品生活竖向视频：每个视频一行，大封面下是名称和简介
 */
public class DrunkVerticalItemDelegate implements ItemViewDelegate<TemplateAreaContent> {

    private CommonAdapter<TemplateAreaContent> mAdapter;

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        return item.getTac_Code().equals("subarea_sgvideo");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_vertical_layout;
    }

    @Override
    public void convert(ViewHolder holder, TemplateAreaContent item, int position) {
        BaseItemRecyclerView listView = holder.getView(R.id.recycler_vertical);
        listView.setItemData(item);
        // The first bind creates the adapter with this block's nodes; later binds reuse it and
        // only swap in the new nodes.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_drunk_vertical_layout, item.getNode()) {
                @Override
                protected void convert(ViewHolder holder, TemplateAreaContent itemModel, int pos) {
                    holder.setText(R.id.drunk_video_name, itemModel.getValue("attr_name"));
                    holder.setText(R.id.drunk_video_desc, itemModel.getValue("attr_desc"));
                    GlideUtil.setImage(mContext, holder.getView(R.id.drunk_video_pic), itemModel.getValue("attr_imgurl"), null);
                    final String link = itemModel.getValue("attr_link");
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A null link makes the row inert.
                            if (!StringUtil.isNull(link)) {
                                Router.sharedRouter().open(link);
                            }
                        }
                    });
                }
            };
        } else {
            mAdapter.refreshData(item.getNode());
        }
        listView.setAdapter(mAdapter);
        int rowHeight = holder.getContext().getResources().getDimensionPixelOffset(R.dimen.block_video_row_height);
        // Height = vertical padding + (n − 1) dividers + n rows. With 3 nodes, 20 px padding, a 2
        // px divider and 300 px rows, that is 20 + 4 + 900 = 924 px.
        listView.setRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, listView.getViewVerticalPadding()
                + (item.getNode().size() - 1) * listView.getItemDividerHeight() + item.getNode().size() * rowHeight);
    }
}

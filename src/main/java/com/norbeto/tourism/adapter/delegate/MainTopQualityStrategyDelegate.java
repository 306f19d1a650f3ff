/*
 * Renders the home-page strategy section, the area whose code is "area_strategy", as a vertical
 * list of article rows. Each row shows a title, a description, a time or view-count label, a flow
 * of keyword tags and a side image. As in the other delegates, the field adapter is created on the
 * first bind and refreshed afterwards, and a tap opens the node's link through Router. Because the
 * list is given an explicit height, the row height and the total height must be computed from the
 * same 95/700 screen ratio.
 */
package com.norbeto.tourism.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.norbeto.tourism.widget.BaseItemRecyclerView;
import com.norbeto.tourism.widget.FlowLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 主页- 精品攻略
 *
 */

public class MainTopQualityStrategyDelegate implements ItemViewDelegate<TemplateAreaContent> {

    /**
     * Built by the first convert call and reused afterwards; refreshData replaces its data on
     * later binds.
     */
    private CommonAdapter<TemplateAreaContent> mAdapter;

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        return item.getTac_Code().equals("area_strategy");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_vertical_layout;
    }

    @Override
    public void convert(ViewHolder holder, final TemplateAreaContent mainModel, int position) {

        final BaseItemRecyclerView verticalView = (BaseItemRecyclerView) holder.getView(R.id.recycler_vertical);
        verticalView.setItemData(mainModel);
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_main_strategy_layout, mainModel.getNode()) {
                @Override
                protected void convert(ViewHolder holder, TemplateAreaContent itemModel, int pos) {
                    holder.setText(R.id.strategy_title, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_name"));
                    holder.setText(R.id.strategy_content, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_desc"));
                    String publishTime = itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_time");
                    String lookNum = itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_looknum");
                    // The label has four cases. Both values missing hides it, keeping its space.
                    // Only a view count uses look_num, only a time uses publish_time, and both are
                    // formatted together into find_publish_time_and_look_num.
                    if (StringUtil.isNull(publishTime) && StringUtil.isNull(lookNum)) {
                        holder.getView(R.id.strategy_lable).setVisibility(View.INVISIBLE);
                    } else {
                        holder.getView(R.id.strategy_lable).setVisibility(View.VISIBLE);
                        if (StringUtil.isNull(publishTime)) {
                            holder.setText(R.id.strategy_lable, holder.getContext().getString(R.string.look_num, lookNum));
                        } else if (StringUtil.isNull(lookNum)) {
                            holder.setText(R.id.strategy_lable, holder.getContext().getString(R.string.publish_time, publishTime));
                        } else {
                            holder.setText(R.id.strategy_lable, holder.getContext().getString(R.string.find_publish_time_and_look_num, publishTime, lookNum));
                        }
                    }
                    String[] keys = itemModel.getTemplateNodeAttributeDefinition().getValues("attr_key");
                    FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.strategy_lable_layout);
                    // Tags are cleared first because a recycled row still holds the tag views of
                    // the node it showed before.
                    flowLayout.removeAllViews();
                    if (keys != null && keys.length > 0) {

                        flowLayout.setHorizontalSpacing(5);
                        flowLayout.setVerticalSpacing(3);
                        // Null or empty keys are skipped, so an array such as ["a", "", "b"]
                        // produces two tags.
                        for (int i = 0; i < keys.length; i++) {
                            if (!StringUtil.isNull(keys[i])) {
                                flowLayout.addView(getTextView(keys[i], holder.getContext()));
                            }
                        }
                    }
                    ImageView imageView = (ImageView) holder.getView(R.id.strategy_pic);
                    GlideUtil.setImage(mContext, imageView, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_imgurl"), null);
                    // The image width is 110/395 of the screen width, for example 1080*110/395 =
                    // 300 pixels. Its height fills the row.
                    int imageViewWidth = CommonUtil.getScreenSizeWidth(holder.getContext()) * 110 / 395;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = imageViewWidth;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.setLayoutParams(layoutParams);
                    // The row height is 95/700 of the screen height; the list height below must use
                    // the same ratio.
                    int itemViewHeight = CommonUtil.getScreenSizeHeight(holder.getContext()) * 95 / 700;
                    ViewGroup.LayoutParams itemviewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemViewHeight);
                    holder.getConvertView().setLayoutParams(itemviewLayoutParams);
                }

            };
        } else {
            mAdapter.refreshData(mainModel.getNode());
        }
        // Re-set on every bind so the listener reads from this bind's mainModel, whose node list
        // the adapter position indexes.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String link = mainModel.getNode().get(position).getTemplateNodeAttributeDefinition().getSingleValue("attr_link");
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

        verticalView.setAdapter(mAdapter);

        // The total is the padding, plus one divider between each pair of rows, plus one row
        // height per node. Because the row term multiplies by the count before dividing, it
        // truncates once. For example, 3 nodes on a 1400-pixel-high screen give 3*1400*95/700 =
        // 570, matching three rows of 190.
        int height =
                verticalView.getViewVerticalPadding()  //上内边距下内边距
                        + (mainModel.getNode().size() - 1) * verticalView.getItemDividerHeight()    //divider高度
                        + mainModel.getNode().size() * CommonUtil.getScreenSizeHeight(holder.getContext()) * 95 / 700;        //item高度
        verticalView.setRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Builds one keyword tag: centered 10sp grey text on the tag background. setPadding takes
     * pixels, so the horizontal padding of 8 is not density-scaled.
     */
    private TextView getTextView(String key, Context context) {
        TextView textView = new TextView(context);
        textView.setText(key);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(context.getResources().getColor(R.color.textColorGrey));
        textView.setBackgroundResource(R.drawable.bg_lable_text);
        textView.setPadding(8, 0, 8, 0);
        return textView;
    }

}

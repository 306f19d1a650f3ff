/*
 * Binds an "area_hotfood" template area as a vertical list nested in an outer multi-type list: the
 * delegate names the container layout, claims the area by its tac code, and in convert fills a
 * BaseItemRecyclerView with one row per node. One inner CommonAdapter is kept in a field across
 * binds; the first bind creates it over the nodes and later binds hand it the new node list
 * through refreshData. Each row shows price, badge icons, keyword labels, title, description and
 * picture from the node's attributes, and a tap opens the node's link URL through the Router. The
 * nested list's height is computed from the node count.
 */
package com.norbeto.tourism.adapter.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FindItemFoodDelegate implements ItemViewDelegate<TemplateAreaContent> {

    /**
     * The inner adapter shared by every bind of this delegate; null until the first convert.
     */
    CommonAdapter commonAdapter;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_recycler_vertical_layout;
    }

    @Override
    public boolean isForViewType(TemplateAreaContent model, int position) {
        // equals is called on the tac code itself, so an area with a null code throws here rather
        // than being skipped.
        return model.getTac_Code().equals("area_hotfood");
    }

    @Override
    public void convert(ViewHolder holder, TemplateAreaContent model, int position) {
        // Final so the anonymous click listener below can capture this bind's area.
        final TemplateAreaContent findModel = model;
        BaseItemRecyclerView recyclerView = (BaseItemRecyclerView) holder.getView(R.id.recycler_vertical);
        recyclerView.setItemData(model);
        // Only the first bind builds the adapter, so its context and row layout stay those of the
        // first holder; later binds only swap the node list.
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_find_scenic_layout, findModel.getNode()) {


                @Override
                protected void convert(ViewHolder holder, TemplateAreaContent itemModel, int pos) {
                    LinearLayout priceLayout = (LinearLayout) holder.getView(R.id.priceLayout);
                    // The price row is hidden when attr_price is null or empty by
                    // StringUtil.isNull, but the price text is set either way.
                    priceLayout.setVisibility(StringUtil.isNull(itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_price")) ? View.GONE : View.VISIBLE);
                    holder.setText(R.id.scenic_price, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_price"));
                    LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.scenic_tag_layout);
                    // Badge icons are cleared before adding, because a reused row would otherwise
                    // stack icons from earlier items.
                    tagLayout.removeAllViews();
                    // attr_ord equal to "1" adds the type 1 icon and attr_pref equal to "1" adds
                    // the type 2 icon, so a row can show none, one or both, in that order.
                    if (itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_ord").equals("1")) {
                        tagLayout.addView(getLableImageView(1, holder.getContext()));
                    }

                    if (itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_pref").equals("1")) {
                        tagLayout.addView(getLableImageView(2, holder.getContext()));
                    }

                    // Every non-empty attr_key value becomes one small label; a null or empty
                    // array leaves the label layout empty.
                    String[] lables = itemModel.getTemplateNodeAttributeDefinition().getValues("attr_key");
                    FlowLayout lableLayout = (FlowLayout) holder.getView(R.id.scenic_lable_layout);
                    // Clears the earlier labels first, because rows are reused.
                    lableLayout.removeAllViews();
                    if (lables != null && lables.length > 0) {
                        lableLayout.setHorizontalSpacing(3);
                        lableLayout.setVerticalSpacing(3);
                        for (int i = 0; i < lables.length; i++) {
                            if (!StringUtil.isNull(lables[i])) {
                                lableLayout.addView(getTextView(lables[i], holder.getContext()));
                            }
                        }
                    }
                    holder.setText(R.id.scenic_title, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_name"));
                    holder.setText(R.id.scenic_content, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_desc"));
                    ImageView pic = (ImageView) holder.getView(R.id.scenic_pic);
                    // mContext is the context field of the CommonAdapter, set from the holder that
                    // created it.
                    GlideUtil.setImage(mContext, pic, itemModel.getTemplateNodeAttributeDefinition().getSingleValue("attr_imgurl"), null);
                }
            };
        } else {
            commonAdapter.refreshData(findModel.getNode());
        }
        // The listener is replaced on every bind and reads this bind's findModel, so a tapped
        // position indexes into the latest node list.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                TemplateAreaContent template = findModel.getNode().get(position);
                String url = template.getTemplateNodeAttributeDefinition().getSingleValue("attr_linkurl");
                // A node without attr_linkurl ignores the tap.
                if(StringUtil.isNull(url)){
                    return;
                }
                Router.sharedRouter().open(url);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);
        // Height = vertical padding + (n - 1) dividers + n rows; for example 3 nodes, 20px
        // padding, 2px divider and 200px rows give 20 + 4 + 600 = 624px.
        recyclerView.setRecyclerViewLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, recyclerView.getViewVerticalPadding() + ((findModel.getNode().size() - 1) * recyclerView.getItemDividerHeight()
                + findModel.getNode().size() * holder.getContext().getResources().getDimensionPixelOffset(R.dimen.item_strategy_layout_height)));
    }

    /**
     * Builds one keyword label: 10sp grey text centered on the label background with 8px side
     * padding.
     */
    private TextView getTextView(String text, Context context) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        tv.setTextColor(context.getResources().getColor(R.color.textColorGrey));
        tv.setBackgroundResource(R.drawable.bg_lable_text);
        tv.setPadding(8, 0, 8, 0);
        return tv;
    }

    /**
     * Builds an 18dp square badge with 5px side margins; type 1 shows one drawable and every other
     * type the other.
     */
    private ImageView getLableImageView(int type, Context context) {
        ImageView image = new ImageView(context);
        int size = CommonUtil.dip2px(context, 18);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(size, size);
        layout.setMargins(5, 0, 5, 0);
        image.setLayoutParams(layout);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(type == 1 ? R.drawable.icon_ding : R.drawable.icon_hui);

        return image;
    }
}

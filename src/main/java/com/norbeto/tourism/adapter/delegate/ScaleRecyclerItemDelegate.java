/*
 * Renders the "area_glamour" section: a titled header with an optional "more" link and a centered,
 * scaling, infinitely looping carousel. Its content comes from the first child of the section's
 * content list. Each convert call rebuilds the carousel's layout manager, snap helper and adapter.
 * Nodes whose link text contains the panorama marker are filtered out first, and a tap on a card
 * opens that node's "attr_linkurl" through Router.
 */
package com.norbeto.tourism.adapter.delegate;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.router.Router;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScaleRecyclerItemDelegate implements ItemViewDelegate<TemplateAreaContent> {

    public ScaleRecyclerItemDelegate() {

    }

    @Override
    public boolean isForViewType(TemplateAreaContent item, int position) {
        return item.getTac_Code().equals("area_glamour");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.scale_delegate_item_layout;
    }

    @Override
    public void convert(ViewHolder holder, final TemplateAreaContent item, int position) {
        // The "more" link is hidden when there is no first child or its link URL is empty;
        // otherwise tapping it opens that URL.
        TextView moreTextView = (TextView) holder.getView(R.id.more);

        // Only the first entry of getTemplateAreaContent() is read; an empty list hides the link.
        if (item.getTemplateAreaContent().isEmpty() || TextUtils.isEmpty(item.getTemplateAreaContent().get(0).getTac_LinkUrl())) {
            moreTextView.setVisibility(View.GONE);
        } else {
            // A recycled holder may have been hidden earlier.
            moreTextView.setVisibility(View.VISIBLE);
            moreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getTemplateAreaContent().get(0).getTac_LinkUrl();
                    Router.sharedRouter().open(url);
                }
            });
        }

        TextView textView = (TextView) holder.getView(R.id.title);

        textView.setText(item.getTac_Name());
        if(!TextUtils.isEmpty(item.getTac_NameColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // set color must be in a format Android accepts.
            textView.setTextColor(Color.parseColor(item.getTac_NameColor()));
        }

        RecyclerView cityRecycler = (RecyclerView) holder.getView(R.id.recycler);
        // The item spacing is 10dp converted to pixels for this device.
        ScaleLayoutManager scaleLayoutManager = new ScaleLayoutManager(holder.getContext(), CommonUtil.dip2px(holder.getContext(), 10f));
        cityRecycler.setLayoutManager(scaleLayoutManager);
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener. A recycled holder still carries the snap helper from its previous bind,
        // so the listener is cleared before a new one is attached.
        cityRecycler.setOnFlingListener(null);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(cityRecycler);

        // Resets the carousel, since a recycled holder may have been scrolled by a previous bind.
        cityRecycler.scrollToPosition(0);

        // Skip nodes whose link points to a 720° panorama
        final List<TemplateAreaContent> temp = new ArrayList<>();
        // The carousel source is the first child's own content list. With no first child the loop
        // runs over an empty list and the carousel is empty. contains is called on the link value,
        // so each node needs a non-null "attr_link".
        for (TemplateAreaContent templateNode : item.getTemplateAreaContent().isEmpty() ? new ArrayList<TemplateAreaContent>() : item.getTemplateAreaContent().get(0).getTemplateAreaContent()) {
            if (!templateNode.getTemplateNodeAttributeDefinition().getSingleValue("attr_link").contains("720全景")) {
                temp.add(templateNode);
            }
        }


        // A fresh adapter over the filtered list is created on every bind, unlike the field-cached
        // adapters in the other home-page delegates.
        CommonAdapter recommendAdapter = new CommonAdapter<TemplateAreaContent>(holder.getContext(), R.layout.item_image, temp) {
            @Override
            protected void convert(ViewHolder holder, final TemplateAreaContent hotshop, int pos) {

                View content = holder.getView(R.id.desc_layout);
                content.setVisibility(View.VISIBLE);


                final ImageView imageView = holder.getView(R.id.image);
                GlideUtil.setImageCircle(holder.getContext(), imageView, Api.getFullUrlWithTFS(hotshop.getTemplateNodeAttributeDefinition().getSingleValue("attr_imgurl")), "20");
                String titleName = hotshop.getTemplateNodeAttributeDefinition().getSingleValue("attr_names1");
                String videoName = hotshop.getTemplateNodeAttributeDefinition().getSingleValue("attr_name");
                holder.setText(R.id.title_name, titleName);
                holder.setText(R.id.video_name, videoName);

            }
        };

        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // The position indexes the filtered list temp, not the section's full node list,
                // and the link is read from "attr_linkurl".
                String url = temp.get(pos).getTemplateNodeAttributeDefinition().getSingleValue("attr_linkurl");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Router.sharedRouter().open(url);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int poss) {
                return false;
            }
        });

        cityRecycler.setAdapter(recommendAdapter);
        // Looping is switched on after the adapter is attached, so it applies to the items just
        // set.
        scaleLayoutManager.setInfinite(true);

    }
}

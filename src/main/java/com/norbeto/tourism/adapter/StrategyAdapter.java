/*
 * Adapter for strategy and search-result lists. Each item is either a Periphery.PeripheryItem
 * product or a SoftArticleModel article; binding checks the runtime type, fills title, description
 * and picture URL, then loads the picture through GlideUtil with "120-100". Clicks are caught once
 * per holder and forwarded with its current adapter position.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Periphery;
import com.norbeto.tourism.bean.SoftArticleModel;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.util.GlideUtil;

import java.util.List;

/**
 * 攻略/搜索结果列表：产品（Periphery.PeripheryItem）或软文（SoftArticleModel），
 * 点击回调的位置含列表的刷新头
 */
public class StrategyAdapter<T> extends RecyclerView.Adapter<StrategyAdapter.Holder> {

    private Context mContext;

    private List<T> list;

    private OnItemClickListener listener;

    public StrategyAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for the rows to redraw.
     */
    public void refresh(List<T> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.strategy_item_layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The position comes from the holder at click time, so it matches the item
                    // shown even after list changes; NO_POSITION is ignored.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = list.get(position);
        String pic;
        // Any item that is not a PeripheryItem is cast to SoftArticleModel, so the list may hold
        // only these two types.
        if (item instanceof Periphery.PeripheryItem) {
            Periphery.PeripheryItem p = (Periphery.PeripheryItem) item;
            holder.title.setText(p.getP_Name());
            holder.desc.setText(p.getP_Introduction());
            pic = p.getPp_Url();
        } else {
            SoftArticleModel s = (SoftArticleModel) item;
            holder.title.setText(s.getP_Name());
            // The description falls back to the short name when the remark is null or empty.
            holder.desc.setText(TextUtils.isEmpty(s.getP_Remark()) ? s.getP_ShortName() : s.getP_Remark());
            // The picture falls back to the icon when the image URL is null or empty.
            pic = TextUtils.isEmpty(s.getPp_Url()) ? s.getP_Icon() : s.getPp_Url();
        }
        GlideUtil.setImage(mContext, holder.pic, pic, "120-100");
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView desc;

        Holder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.strategy_pic);
            title = (TextView) itemView.findViewById(R.id.strategy_title);
            desc = (TextView) itemView.findViewById(R.id.strategy_desc);
        }
    }
}

/*
 * RecyclerView adapter for peripheral products. Each ProductLisrModel is unwrapped to its
 * PeripheryItem, which fills name, level, introduction, price and distance; the picture is loaded
 * through GlideUtil with the "120-100" argument. One click listener is attached when each holder
 * is created, and it forwards the holder's current adapter position.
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
import com.norbeto.tourism.bean.ProductLisrModel;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.util.GlideUtil;

import java.util.List;

/**
 * 周边游产品列表：图片、名称、级别、简介、最低价与距离，点击回调的位置含列表的刷新头
 */
public class PeriPheryListAdapter extends RecyclerView.Adapter<PeriPheryListAdapter.Holder> {

    private Context mContext;

    private List<ProductLisrModel> list;

    private OnItemClickListener listener;

    public PeriPheryListAdapter(Context context, List<ProductLisrModel> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Only swaps the list reference; nothing is notified, so the caller has to tell the
     * RecyclerView to redraw.
     */
    public void setData(List<ProductLisrModel> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.periphery_list_item_layout, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after inserts or removals. NO_POSITION, as for a holder whose item was
                // removed, is ignored.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Periphery.PeripheryItem item = list.get(position).getPeripheryItem();
        holder.name.setText(item.getP_Name());
        holder.level.setText(item.getSd_Name());
        holder.intro.setText(item.getP_Introduction());
        // A null or empty lowest price leaves the price blank instead of formatting
        // periphery_price around nothing.
        holder.price.setText(TextUtils.isEmpty(item.getP_LowestPrice()) ? ""
                : mContext.getString(R.string.periphery_price, item.getP_LowestPrice()));
        holder.distance.setText(item.getDistance());
        GlideUtil.setImage(mContext, holder.pic, item.getPp_Url(), "120-100");
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        TextView level;
        TextView intro;
        TextView price;
        TextView distance;

        Holder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.periphery_pic);
            name = (TextView) itemView.findViewById(R.id.periphery_name);
            level = (TextView) itemView.findViewById(R.id.periphery_level);
            intro = (TextView) itemView.findViewById(R.id.periphery_intro);
            price = (TextView) itemView.findViewById(R.id.periphery_price);
            distance = (TextView) itemView.findViewById(R.id.periphery_distance);
        }
    }
}

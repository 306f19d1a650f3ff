/*
 * Adapter for the filter bar. Each Filter shows its name, orange when isCheck is set, and taps
 * reach the listener with the holder's current adapter position. Callers change isCheck on the
 * Filter objects and call refresh to redraw.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.callback.OnItemClickListener;
import com.norbeto.tourism.util.CommonUtil;

import java.util.List;

/**
 * 筛选栏（如 全部分类 / 区域 / 推荐排序），平分屏宽，点开的一项为橙色
 */
public class SearchViewFilterTypeAdapter extends RecyclerView.Adapter<SearchViewFilterTypeAdapter.Holder> {

    private Context mContext;

    private List<Filter> filters;

    private OnItemClickListener listener;

    public SearchViewFilterTypeAdapter(Context context, List<Filter> filters) {
        this.mContext = context;
        this.filters = filters;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh(List<Filter> filters) {
        this.filters = filters;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_view_filter_item_layout, parent, false);
        // The width is the screen width divided by the filter count when the holder is created;
        // for example, 1080 px with 3 filters gives 360 px each. RecyclerView only creates holders
        // when the count is at least one, so the division never sees zero.
        view.getLayoutParams().width = CommonUtil.getScreenSizeWidth(mContext) / filters.size();
        final Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are read at click time; NO_POSITION, as for a holder whose item was
                // removed, is skipped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Filter filter = filters.get(position);
        holder.text.setText(filter.getPa_Name());
        // Text colour is set on every bind, so a reused holder takes the colour of its new filter.
        holder.text.setTextColor(mContext.getResources().getColor(filter.isCheck ? R.color.textColorOrange : R.color.textColor));
    }

    @Override
    public int getItemCount() {
        // A null list yields no items and so no holders.
        return filters == null ? 0 : filters.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView text;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}

/*
 * ListView adapter for the area list. Each row shows the area name, in the highlight colour when
 * the area is open (isCheck) or has a selection inside (hasChoice). Only the open area gets the
 * gray background, and the choice tag shows when hasChoice is set. Callers change these flags on
 * the FilterArea objects and then call refresh.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.util.ViewHolder;

import java.util.List;

/**
 * 目的地弹窗左侧的一级区域列表
 */
public class MultiSoftTypeAdapter<T> extends BaseAdapter {

    private Context mContext;

    private List<FilterArea> areas;

    public MultiSoftTypeAdapter(Context context, List<FilterArea> areas) {
        this.mContext = context;
        this.areas = areas;
    }

    /**
     * Also works when passed the same list after its flags were changed, because
     * notifyDataSetChanged rebinds every visible row.
     */
    public void refresh(List<FilterArea> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled; the lines below always set text, colour, background and tag
            // visibility, so a reused row keeps nothing from its previous area.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchpop_type_listview_item_layout, parent, false);
        }
        FilterArea area = areas.get(position);
        TextView tv = ViewHolder.get(convertView, R.id.textview);
        tv.setText(area.getTd_Name());
        tv.setTextColor(mContext.getResources().getColor(area.isCheck || area.hasChoice ? R.color.main_bottom_tx_color : R.color.textColor));
        convertView.setBackgroundColor(mContext.getResources().getColor(area.isCheck ? R.color.filter_item_gray : R.color.white));
        // INVISIBLE rather than GONE keeps the tag's space, so row text stays aligned whether or
        // not an area has a choice.
        ViewHolder.get(convertView, R.id.choice_tag).setVisibility(area.hasChoice ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}

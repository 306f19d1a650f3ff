/*
 * Fills the filter-detail ListView from a list of Filter, FilterArea or Star items, all drawn in
 * one row layout. For each item the row shows its name, colours the text by isCheck, and shows the
 * tag image only when hasChoice is set. A TypeViewHolder stored in the view's tag keeps the
 * looked-up child views, so findViewById runs only when a row is first inflated. Items of any
 * other type are returned without being bound. refresh swaps the list and notifies the view.
 */
package com.norbeto.tourism.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Filter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.Star;
import com.norbeto.tourism.util.CommonUtil;

import java.util.List;

/**
 * 筛选详情listview的adapter
 *
 */


public class DetailAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> objects;


    public DetailAdapter(Context mContext, List<T> objects) {
        this.objects = objects;
        this.mContext = mContext;
    }

    public void refresh(List<T> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after
     * notifyDataSetChanged or refresh.
     */
    public List<T> getData() {
        return this.objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TypeViewHolder viewHolder = null;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.searchpop_type_listview_item_layout, parent, false);
            viewHolder = new TypeViewHolder();
            viewHolder.tv = (TextView) v.findViewById(R.id.textview);
            // Integer arithmetic, done once per inflated row because recycled rows keep the
            // height. With a 1080 px wide screen, 1080 / 35 = 30 and 30 * 3 = 90 px. The cast
            // requires mContext to be an Activity.
            viewHolder.tv.getLayoutParams().height = CommonUtil.getScreenSizeWidth((Activity) mContext) / 35 * 3;
            viewHolder.tag = (ImageView) v.findViewById(R.id.choice_tag);
            v.setTag(viewHolder);
        } else {
            viewHolder = (TypeViewHolder) v.getTag();
        }
        // The checks run in order and the first matching type binds the row. All three branches
        // set both the text colour and the tag visibility, so recycled rows are fully reset.
        if (getItem(position) instanceof Filter) {
            Filter filter = (Filter) getItem(position);
            viewHolder.tv.setText(filter.getPa_Name());
            setTextStyel(viewHolder.tv, filter.isCheck);
            if (filter.hasChoice) {
                viewHolder.tag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tag.setVisibility(View.INVISIBLE);
            }
        } else if (getItem(position) instanceof FilterArea) {
            FilterArea filterArea = (FilterArea) getItem(position);
            viewHolder.tv.setText(filterArea.getTd_Name());
            setTextStyel(viewHolder.tv, filterArea.isCheck);
            if (filterArea.hasChoice) {
                viewHolder.tag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tag.setVisibility(View.INVISIBLE);
            }
        } else if (getItem(position) instanceof Star) {
            Star star = (Star) getItem(position);
            viewHolder.tv.setText(star.getSd_Name());
            setTextStyel(viewHolder.tv, star.isCheck);
            if (star.hasChoice) {
                viewHolder.tag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tag.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }

    /**
     * 改变选中项的文字样式
     */
    private void setTextStyel(TextView tv, boolean isCheck) {
        // Both branches set a colour, so a row recycled from a checked item returns to the normal
        // textColor.
        if (isCheck) {
            tv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_tx_color));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }

    }

    /**
     * Holds the two child views looked up at inflation; it is attached to the row with setTag and
     * read back on reuse.
     */
    private class TypeViewHolder {
        TextView tv;
        ImageView tag;
    }
}

/*
 * One adapter serves two lists, search history (SearchHistory items) and the category dropdown
 * (Category items), chosen per item by its runtime type. Each row is the inflated view itself,
 * cast to TextView. The two-argument constructor fixes the row height in pixels.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：搜索记录（网格）与类别下拉列表（行高 itemHeight 像素，选中的类别为橙色）
 */
public class SearchActivityAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    private List<?> mData = new ArrayList<>();

    private int itemHeight;

    public SearchActivityAdapter(Context context) {
        this.mContext = context;
    }

    public SearchActivityAdapter(Context context, int itemHeight) {
        this.mContext = context;
        this.itemHeight = itemHeight;
    }

    public void setData(List<?> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_item_layout, parent, false);
            // Set only when a row is first inflated; recycled rows keep their layout params, so
            // once is enough. itemHeight 0 from the one-argument constructor keeps the layout's
            // own height.
            if (itemHeight > 0) {
                convertView.getLayoutParams().height = itemHeight;
            }
        }
        TextView tv = (TextView) convertView;
        Object item = getItem(position);
        // Any item that is not a SearchHistory is cast to Category.
        if (item instanceof SearchHistory) {
            tv.setText(((SearchHistory) item).getHis());
        } else {
            Category category = (Category) item;
            tv.setText(category.getName());
            // Only category rows set a colour: hasChoice gives orange.
            tv.setTextColor(mContext.getResources().getColor(category.hasChoice ? R.color.textColorOrange : R.color.textColor));
        }
        return convertView;
    }
}

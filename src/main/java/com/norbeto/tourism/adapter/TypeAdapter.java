/*
 * Feeds a list view of filter choices from one FilterType, where an int index picks which of its
 * three lists backs the rows: 0 the attribute filters, 1 the areas, any other value the sorts.
 * getCount and getItem both switch on that same index, so the data and the index must always
 * change together, as refresh does before notifying the list. getView reuses rows through a holder
 * and styles each row from its item's isCheck and hasChoice flags.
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
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.bean.Sort;
import com.norbeto.tourism.util.CommonUtil;

public class TypeAdapter extends BaseAdapter {
	
	/**
	 * Chooses the backing list for getCount and getItem; any value other than 0 or 1, such as 2 or
	 * -1, falls to the sort list.
	 */
	private int INDEX = 0;
	
	private FilterType filterType;
	
	private Context mContext;
	
	public TypeAdapter(Context context,FilterType filterType,int index){
		this.filterType=filterType;
		this.mContext=context;
		this.INDEX=index;
	}

	/**
	 * Replaces the data and the index in one step, then notifyDataSetChanged makes the list ask
	 * for getCount and getView again under the new index.
	 */
	public void refresh(FilterType filterType,int index){
		this.filterType=filterType;
		this.INDEX=index;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		
		int count = 0;
		switch (INDEX) {
		case 0:
			count=filterType.getAttr().size();
			break;
		case 1:
			count=filterType.getAreas().size();
			break;
		default:
			count=filterType.getSort().size();
			break;
		}
		
		return count;
	}

	public Object getItem(int position) {
		Object o = null;
		switch (INDEX) {
		case 0:
			o=filterType.getAttr().get(position);
			break;
		case 1:
			o=filterType.getAreas().get(position);
			break;
		default:
			o=filterType.getSort().get(position);
			break;
		}
		return o;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TypeViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.searchpop_type_listview_item_layout, parent, false);
			holder = new TypeViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.textview);
			// Integer division runs first, so a 1080px wide screen gives 1080 / 35 = 30, times 4 =
			// 120, minus 1dp in pixels; the cast means the context given to the constructor must
			// be an Activity.
			holder.tv.getLayoutParams().height = CommonUtil.getScreenSizeWidth((Activity)mContext) / 35 * 4 - CommonUtil.dip2px(mContext, 1);
			holder.tag = (ImageView) convertView.findViewById(R.id.choice_tag);
			convertView.setTag(holder);
		} else {
			holder = (TypeViewHolder) convertView.getTag();
		}
		
		// The runtime type of the item, not INDEX, picks which getter supplies the row text.
		if (getItem(position) instanceof Filter) {
			Filter f = (Filter) getItem(position);
			holder.tv.setText(f.getPa_Name());
			setTextStyel(convertView,holder.tv, f.isCheck);
			if (f.hasChoice) {
				holder.tag.setVisibility(View.VISIBLE);
				// An attribute or area with hasChoice overrides the text color that setTextStyel
				// just set, even on an unchecked row; the Sort branch only toggles the tag.
				holder.tv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_tx_color));
			} else {
				holder.tag.setVisibility(View.INVISIBLE);
			}
		} else if (getItem(position) instanceof FilterArea) {
			FilterArea a = (FilterArea) getItem(position);
			holder.tv.setText(a.getTd_Name());
			setTextStyel(convertView,holder.tv, a.isCheck);
			if (a.hasChoice) {
				holder.tag.setVisibility(View.VISIBLE);
				holder.tv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_tx_color));
			} else {
				holder.tag.setVisibility(View.INVISIBLE);
			}
		}else if (getItem(position) instanceof Sort) {
			Sort s = (Sort) getItem(position);
			holder.tv.setText(s.getName());
			setTextStyel(convertView,holder.tv, s.isCheck);
			if (s.hasChoice) {
				holder.tag.setVisibility(View.VISIBLE);
			}else {
				holder.tag.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}
	
	/**
	 * 设置选中与默认样式
	 * 
	 * @param itemView
	 * @param textView
	 * @param isCheck
	 */
	private void setTextStyel(View itemView,TextView textView, boolean isCheck) {
		
		// Both branches set both text color and background, so a reused row never keeps the
		// previous item's style.
		if (isCheck) {
			textView.setTextColor(mContext.getResources().getColor(R.color.main_bottom_tx_color));
			itemView.setBackgroundColor(mContext.getResources().getColor(R.color.filter_item_gray));
		} else {
			textView.setTextColor(mContext.getResources().getColor(R.color.textColor));
			itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
	}
	
	/**
	 * Holds the text and tag views found once when a row is inflated, so reused rows skip
	 * findViewById.
	 */
	private class TypeViewHolder {
		private TextView tv;
		private ImageView tag;
	}
	
}

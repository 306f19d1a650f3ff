/*
 * Renders a list of filter entries for a ListView, with two row layouts drawn from one backing
 * list. A FilterArea item gets a list row whose background, text colour and check tag follow its
 * check state and whether it has child entries. Any other item is cast to String and shown in the
 * simpler recommendation cell. getItemViewType picks the layout per item, and getViewTypeCount
 * reports two types, so a recycled convertView is only inflated when it is null. refresh swaps the
 * held list reference and notifies the view.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.util.ViewHolder;

import java.util.List;

/*
* 通用的一个adapter，数据由T代替
*/
public class ChoiceActivityAdapter<T> extends BaseAdapter {
    private List<T> mData;
    private Context mContext;
    /**
     * GRID and LIST are the two view types returned by getItemViewType; getViewTypeCount reports
     * both, so a recycled row is only reused for a row of its own type.
     */
    private int GRID = 0x00;
    private int LIST = 0x01;
    /**
     * Applied to the text view's layout height in FilterArea rows. It stays 0 when the
     * two-argument constructor is used.
     */
    private int itemHeight;//列表item height


    public ChoiceActivityAdapter(Context mContext, List<T> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public ChoiceActivityAdapter(Context mContext, List<T> mData, int height) {
        this.mContext = mContext;
        this.mData = mData;
        this.itemHeight = height;

    }

    /**
     * Keeps the caller's list by reference rather than copying it. Later edits to that list appear
     * on the next notify.
     */
    public void refresh(List<T> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per item, so one list may mix both kinds. For example, a FilterArea
        // at position 0 gives LIST (1), and a String at position 1 gives GRID (0).
        if (getItem(position) instanceof FilterArea) {
            return LIST;
        }
        return GRID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == LIST) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.searchpop_type_listview_item_layout, parent, false);
            }
            TextView tv = ViewHolder.get(convertView, R.id.textview);
            ImageView tag = ViewHolder.get(convertView, R.id.choice_tag);
            LinearLayout ll = ViewHolder.get(convertView, R.id.choice_area_ll);
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            // Set on every bind, not only at inflation, so a recycled row also gets itemHeight.
            params.height = itemHeight;
            FilterArea area = (FilterArea) getItem(position);
            tv.setText(area.getTd_Name());
            //根据条目的状态 来给它分配不同的背景和字体颜色。
            /*未选中且有二级目录的项是白色背景*/
            setTextStyle(ll, tag, tv, area);
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.loaction_recommend_layout, parent, false);
            }
            TextView tv = ViewHolder.get(convertView, R.id.tv);
            String city = (String) getItem(position);
            tv.setText(city);
        }
        return convertView;
    }

    /**
     * Every branch sets the tag visibility, both backgrounds and the text colour, so a recycled
     * row never keeps the previous item's look. A checked row gets the title colour, orange text
     * and a visible tag. An unchecked row hides the tag with INVISIBLE, which keeps its space, and
     * uses gray text. Its background is transparent when the child list is null or empty and white
     * when it has children.
     */
    private void setTextStyle(LinearLayout ll, ImageView tag, TextView tv, FilterArea area) {
        if (area.isCheck) {
            tv.setBackgroundResource(R.color.search_title_color);
            ll.setBackgroundResource(R.color.search_title_color);
            tv.setTextColor(mContext.getResources().getColor(R.color.textColorOrange));
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.INVISIBLE);
            if ((area.getChildDesList() == null) || (area.getChildDesList().size() == 0)) {
                tv.setBackgroundResource(android.R.color.transparent);
                ll.setBackgroundResource(android.R.color.transparent);
                tv.setTextColor(mContext.getResources().getColor(R.color.choice_list_text_gray));
            } else {
                tv.setBackgroundResource(R.color.white);
                ll.setBackgroundResource(R.color.white);
                tv.setTextColor(mContext.getResources().getColor(R.color.choice_list_text_gray));
            }
        }
    }


}

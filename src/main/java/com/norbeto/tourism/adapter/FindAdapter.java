/*
 * Backs the Find page RecyclerView through MultiItemTypeAdapter, which chooses a registered
 * delegate for each TemplateAreaContent item. The constructor registers four delegates for the
 * scenic, residence, food and travel sections. isFindShowItem tests a style string against the
 * four matching keys.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;

import com.norbeto.tourism.adapter.delegate.FindItemFoodDelegate;
import com.norbeto.tourism.adapter.delegate.FindItemResidenceDelegate;
import com.norbeto.tourism.adapter.delegate.FindItemScenicDelegate;
import com.norbeto.tourism.adapter.delegate.FindItemTravelsDelegate;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Find页面recyclerview adapter
 */
public class FindAdapter extends MultiItemTypeAdapter<TemplateAreaContent> {
    public static final String FIND_SCENIC = "area_hotsceni";//区域热点景区
    public static final String FIND_RESIDENCE = "area_hothotel";//区域热点酒店
    public static final String FIND_FOOD = "area_hotfood";//区域热点美食
    public static final String FIND_TRAVELS = "area_besttravel";//最优秀的旅游度假地


    public FindAdapter(Context context, List<TemplateAreaContent> datas) {
        super(context, datas);
        // Each call registers one delegate; the delegates decide, item by item, which layout an
        // entry gets.
        addItemViewDelegate(new FindItemScenicDelegate());
        addItemViewDelegate(new FindItemResidenceDelegate());
        addItemViewDelegate(new FindItemFoodDelegate());
        addItemViewDelegate(new FindItemTravelsDelegate());
    }

    /**
     * 判断是否是有效的item
     */
    public static boolean isFindShowItem(String styleItem) {
        // Exact, case-sensitive matching. For example, "area_hotfood" gives true and
        // "AREA_HOTFOOD" gives false. A null styleItem throws NullPointerException because equals
        // is called on it.
        return styleItem.equals(FIND_SCENIC) || styleItem.equals(FIND_RESIDENCE) || styleItem.equals(FIND_FOOD) || styleItem.equals(FIND_TRAVELS);
    }


}

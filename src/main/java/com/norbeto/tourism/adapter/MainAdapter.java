/*
 * Backs the home-page RecyclerView through MultiItemTypeAdapter, which chooses a registered
 * delegate for each TemplateAreaContent item. The constructor registers thirteen delegates: one
 * for each home section plus an empty-layout delegate. The string constants are the section style
 * keys. isMainShowItem accepts a style only if it equals one of all twelve of them.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;

import com.norbeto.tourism.adapter.delegate.DrunkHoriItemDelegate;
import com.norbeto.tourism.adapter.delegate.DrunkVerticalItemDelegate;
import com.norbeto.tourism.adapter.delegate.MainDiscountActivityDelegate;
import com.norbeto.tourism.adapter.delegate.MainEmptyItemDelegate;
import com.norbeto.tourism.adapter.delegate.MainGoodFoodDelegate;
import com.norbeto.tourism.adapter.delegate.MainHotOrderDelegate;
import com.norbeto.tourism.adapter.delegate.MainHotScenicDelegate;
import com.norbeto.tourism.adapter.delegate.MainHotelDelegate;
import com.norbeto.tourism.adapter.delegate.MainRecoguideItemDelegate;
import com.norbeto.tourism.adapter.delegate.MainRecommendDelegate;
import com.norbeto.tourism.adapter.delegate.MainServiceGuideDelegate;
import com.norbeto.tourism.adapter.delegate.MainTopQualityStrategyDelegate;
import com.norbeto.tourism.adapter.delegate.ScaleRecyclerItemDelegate;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MainAdapter extends MultiItemTypeAdapter<TemplateAreaContent> {

    /**
     * Same value as ItemType.STYLE_SCALE.
     */
    public static final String STYLE_SCALE = "area_glamour";//养娃攻略/出境攻略
    public static final String MAIN_AREA_SCENIC = "area_scenic";//区域景区景点
    public static final String MAIN_AREA_ACTIVITY = "area_activity";//区域活动体验
    public static final String MAIN_AREA_STRATEGY = "area_strategy";//最优秀的出游攻略
    public static final String MAIN_AREA_RECOGUIDE = "area_recoguide";//推荐向导
    /**
     * Same value as FindAdapter.FIND_SCENIC, so "area_hotsceni" passes both isMainShowItem and
     * isFindShowItem.
     */
    public static final String MAIN_AREA_HOT_SCENIC = "area_hotsceni";//热点景区
    public static final String MAIN_AREA_TGFD = "area_tgfd";//团购 福袋 秒杀 活动
    public static final String MAIN_AREA_TGHOTEL = "area_tghotel";//区域内热门活动(醉在泉州)
    public static final String MAIN_AREA_ORDER = "area_order";//区域热点订单 也就是一键到达那种功能
    public static final String MAIN_AREA_SERINFO = "area_serinfo";//区域的玩家指南
    /**
     * This constant and the next match the values of ItemType's DRUNKVIDEOCATEGORY and
     * DRUNKVIDEOSINGLE.
     */
    public static final String DRUNKVIDEOCATEGORY = "subarea_gwsvideo";//一品生活视频分类
    public static final String DRUNKVIDEOSINGLE = "subarea_sgvideo";//一品生活推荐视频
    private Context mContext;

    public MainAdapter(Context context, List<TemplateAreaContent> datas) {
        super(context, datas);
        /**养娃攻略*/
        addItemViewDelegate(new ScaleRecyclerItemDelegate());
        /**一品生活横向的视频列表*/
        addItemViewDelegate(new DrunkHoriItemDelegate());
        /**一品生活竖向视频单个item*/
        addItemViewDelegate(new DrunkVerticalItemDelegate());
        /**一键到达*/
        addItemViewDelegate(new MainHotOrderDelegate());
        /**今日推荐*/
        addItemViewDelegate(new MainRecommendDelegate());
        /**活动*/
        addItemViewDelegate(new MainDiscountActivityDelegate());
        /**最优质的攻略*/
        addItemViewDelegate(new MainTopQualityStrategyDelegate());
        /**推荐向导*/
        addItemViewDelegate(new MainRecoguideItemDelegate());
        /**区域热点景区*/
        addItemViewDelegate(new MainHotScenicDelegate());
        /**区域热点美食*/
        addItemViewDelegate(new MainGoodFoodDelegate());
        /**区域热点酒店*/
        addItemViewDelegate(new MainHotelDelegate());
        /**主页服务向导早晚更多 都是浏览更多*/
        addItemViewDelegate(new MainServiceGuideDelegate());
        /**当itemStyle不存在时 显示该布局*/
        addItemViewDelegate(new MainEmptyItemDelegate());
    }


    /**
     * 判断是否是有效的item
     *
     * @param styleItem 按照模板显示
     */
    public static boolean isMainShowItem(String styleItem) {
        // Exact, case-sensitive matching. For example, "area_order" gives true, but "area_hotfood"
        // gives false here even though FindAdapter accepts it. A null styleItem throws
        // NullPointerException because equals is called on it.
        return styleItem.equals(MAIN_AREA_ORDER) || styleItem.equals(MAIN_AREA_SCENIC)
                || styleItem.equals(MAIN_AREA_ACTIVITY)
                || styleItem.equals(MAIN_AREA_STRATEGY)
                || styleItem.equals(MAIN_AREA_RECOGUIDE)
                || styleItem.equals(MAIN_AREA_HOT_SCENIC)
                || styleItem.equals(MAIN_AREA_TGFD)
                || styleItem.equals(MAIN_AREA_TGHOTEL)
                || styleItem.equals(MAIN_AREA_SERINFO)
                || styleItem.equals(STYLE_SCALE)
                || styleItem.equals(DRUNKVIDEOSINGLE)
                || styleItem.equals(DRUNKVIDEOCATEGORY);
    }
}

/*
 * Pairs home-page and free-tour item kinds with the style strings that identify them; getValue
 * returns a kind's string. setStyle changes the string on the shared enum constant, so the new
 * value is seen everywhere for the rest of the process.
 */
package com.norbeto.tourism.adapter;

public enum ItemType {
    /*
    * 以下Style-前缀的是首页Item的类型
    * */
    STYLE_SCALE("area_glamour"),
    STYLE_EASYTOUR("area_reswim"),
    STYLE_EVERY("area_foggy"),
    STYLE_STRATEGY("area_redisplay"),
    STYLE_FUNCTION("area_service"),
    STYLE_MAP("area_map"),
    STYLE_FEATURESPOT("area_view"),
    STYLE_SERVICE("area_botton"),

    /*
    * 以下FREE_TOUR-前缀的是自由行Item的类型以及一些特殊item的类型
    * */
    FREE_TOUR_BANNER("banner"),
    FREE_TOUR_STRAGETY("strategy"),
    FREE_TOUR_ITEM("item"),
    FREE_TOUR_ICON_ITEM("icon"),
    FREE_TOUR_TRAVELS("travels"),

    /**
     * These two hold the same strings as MainAdapter's DRUNKVIDEOCATEGORY and DRUNKVIDEOSINGLE,
     * and STYLE_SCALE matches MainAdapter.STYLE_SCALE.
     */
    DRUNKVIDEOCATEGORY("subarea_gwsvideo"),//一品生活视频分类
    DRUNKVIDEOSINGLE("subarea_sgvideo");//一品生活推荐视频

    private String style;

    ItemType(String style){
        this.style = style;
    }



    public String getValue(){
        return style;
    }

    public void setStyle(String style){
        this.style = style;
    }
}

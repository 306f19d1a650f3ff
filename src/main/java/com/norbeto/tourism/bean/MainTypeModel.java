/*
 * Carries home-page entries from a server reply: the class is both the reply, whose content is a
 * list of MainTypeModel, and each entry in it, holding names, links, icons, colours and numeric
 * kinds through plain getters and setters.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 首页类型实体
 */
public class MainTypeModel extends ApiModel<List<MainTypeModel>> {

    /**
     * Passes getContent() through unchanged; null content reaches the caller as null.
     */
    public List<MainTypeModel> getTypeList(){
        return getContent();
    }

    /**
     * 户内外特性
     */
    private int an_InnerType;
    /**
     * 链接地址
     */
    private String an_Url;
    /**
     * 图片地址
     */
    private String an_Icon;
    /**
     * 颜色说明
     */
    private String an_Color;
    /**
     * 背景Icon
     */
    private String an_Background;
    /**
     * 排序
     */
    private int an_Sort;
    /**
     * 方案名称
     */
    private String an_Name;
    /**
     * 类型（1-导航栏 2-图标）
     */
    private int an_Type;
    /**
     * Entry id as an int, reading 0 until set.
     */
    private int an_ID;
    /**
     * 模板ID
     */
    private int asp_ID;

    public int getAn_InnerType() {
        return an_InnerType;
    }

    public void setAn_InnerType(int an_InnerType) {
        this.an_InnerType = an_InnerType;
    }

    public String getAn_Url() {
        return an_Url;
    }

    public void setAn_Url(String an_Url) {
        this.an_Url = an_Url;
    }

    public String getAn_Icon() {
        return an_Icon;
    }

    public void setAn_Icon(String an_Icon) {
        this.an_Icon = an_Icon;
    }

    /**
     * Colour is returned as the raw stored string; nothing here parses it.
     */
    public String getAn_Color() {
        return an_Color;
    }

    public void setAn_Color(String an_Color) {
        this.an_Color = an_Color;
    }

    public String getAn_Background() {
        return an_Background;
    }

    public void setAn_Background(String an_Background) {
        this.an_Background = an_Background;
    }

    /**
     * Sort order as an int, so it compares numerically.
     */
    public int getAn_Sort() {
        return an_Sort;
    }

    public void setAn_Sort(int an_Sort) {
        this.an_Sort = an_Sort;
    }

    public String getAn_Name() {
        return an_Name;
    }

    public void setAn_Name(String an_Name) {
        this.an_Name = an_Name;
    }

    /**
     * Returns the raw int; values other than those documented on the field are not rejected, and
     * an unset type reads 0.
     */
    public int getAn_Type() {
        return an_Type;
    }

    public void setAn_Type(int an_Type) {
        this.an_Type = an_Type;
    }

    public int getAn_ID() {
        return an_ID;
    }

    public void setAn_ID(int an_ID) {
        this.an_ID = an_ID;
    }

    public int getAsp_ID() {
        return asp_ID;
    }

    public void setAsp_ID(int asp_ID) {
        this.asp_ID = asp_ID;
    }

}

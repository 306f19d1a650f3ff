/*
 * Represents a filter option tree: each Filter holds public string fields, a childDesList of
 * nested Filter nodes, and BaseModel's selection flags for marking choices. The public fields and
 * the getters and setters reach the same storage, so either path sees changes made through the
 * other.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 景点筛选
 */
public class Filter extends BaseModel{
//    pa_FID		    父级编号
//    pa_ID    		编号
//    pa_Name    	名称
//    pa_Icon		图标
//    pa_Sort		排序
//    pa_IsCondition	是否作为第一筛选维度
//    spc_ID		景点类型id

    public String pa_FID;
    public String pa_ID;
    public String pa_Name;
    public String pa_Icon;
    /**
     * Sort is a string, so a text comparison puts "10" before "9".
     */
    public String pa_Sort;
    /**
     * Held as a string, so callers must compare text, not a boolean.
     */
    public String pa_IsCondition;
    public String spc_ID;
    /**
     * Null until set; nothing links a child's pa_FID to its parent's pa_ID.
     */
    public List<Filter> childDesList;

    public List<Filter> getChildDesList() {
        return childDesList;
    }

    public void setChildDesList(List<Filter> childDesList) {
        this.childDesList = childDesList;
    }

    public String getPa_FID() {
        return pa_FID;
    }

    public void setPa_FID(String pa_FID) {
        this.pa_FID = pa_FID;
    }

    public String getPa_ID() {
        return pa_ID;
    }

    public void setPa_ID(String pa_ID) {
        this.pa_ID = pa_ID;
    }

    public String getPa_Name() {
        return pa_Name;
    }

    public void setPa_Name(String pa_Name) {
        this.pa_Name = pa_Name;
    }

    public String getPa_Icon() {
        return pa_Icon;
    }

    public void setPa_Icon(String pa_Icon) {
        this.pa_Icon = pa_Icon;
    }

    public String getPa_Sort() {
        return pa_Sort;
    }

    public void setPa_Sort(String pa_Sort) {
        this.pa_Sort = pa_Sort;
    }

    public String getPa_IsCondition() {
        return pa_IsCondition;
    }

    public void setPa_IsCondition(String pa_IsCondition) {
        this.pa_IsCondition = pa_IsCondition;
    }

    public String getSpc_ID() {
        return spc_ID;
    }

    public void setSpc_ID(String spc_ID) {
        this.spc_ID = spc_ID;
    }

}

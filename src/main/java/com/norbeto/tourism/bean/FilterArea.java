/*
 * Represents an area filter tree: each FilterArea holds private string fields, a childDesList of
 * nested FilterArea nodes, and BaseModel's selection flags. Unlike the td_ fields, the inherited
 * flags are public and bypass accessors.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class FilterArea extends BaseModel {
//    td_ID    	    编号
//    td_FID    	    父级编号
//    td_Name		名称
//    td_Sort    	排序
//    td_Icon    	图标
//    td_Level	    维度编号
//    td_Type		链接编号

    private String td_ID;
    private String td_FID;
    private String td_Name;
    /**
     * Sort is a string, so text ordering puts "10" before "9".
     */
    private String td_Sort;
    private String td_Icon;
    /**
     * Level and type are strings too; no numeric meaning is enforced here.
     */
    private String td_Level;
    private String td_Type;
    /**
     * Null until set; nothing here links a child's td_FID to its parent's td_ID.
     */
    private List<FilterArea> childDesList;

    /**
     * Returns the stored list itself, so changes to it alter this node's children.
     */
    public List<FilterArea> getChildDesList() {
        return childDesList;
    }

    public void setChildDesList(List<FilterArea> childDesList) {
        this.childDesList = childDesList;
    }



    public String getTd_ID() {
        return td_ID;
    }

    public void setTd_ID(String td_ID) {
        this.td_ID = td_ID;
    }


    public String getTd_FID() {
        return td_FID;
    }

    public void setTd_FID(String td_FID) {
        this.td_FID = td_FID;
    }


    public String getTd_Name() {
        return td_Name;
    }

    public void setTd_Name(String td_Name) {
        this.td_Name = td_Name;
    }


    public String getTd_Sort() {
        return td_Sort;
    }

    public void setTd_Sort(String td_Sort) {
        this.td_Sort = td_Sort;
    }


    public String getTd_Icon() {
        return td_Icon;
    }

    public void setTd_Icon(String td_Icon) {
        this.td_Icon = td_Icon;
    }


    public String getTd_Level() {
        return td_Level;
    }

    public void setTd_Level(String td_Level) {
        this.td_Level = td_Level;
    }


    public String getTd_Type() {
        return td_Type;
    }

    public void setTd_Type(String td_Type) {
        this.td_Type = td_Type;
    }


}

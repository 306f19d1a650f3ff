/*
 * Groups one category's filter options as four parsed lists; tag ties the object back to its
 * category after parsing.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 一个分类的筛选条件：属性、星级、区域和排序
 */
public class FilterType {

    private List<Filter> attr;

    private List<Star> star;

    private List<FilterArea> areas;

    private List<Sort> sort;

    /**
     * 所属的分类，不参与解析
     */
    private transient Object tag;

    public List<Filter> getAttr() {
        return attr;
    }

    public List<Star> getStar() {
        return star;
    }

    public List<FilterArea> getAreas() {
        return areas;
    }

    /**
     * Areas is the only list with a setter, so it can be replaced after parsing while the other
     * three stay as parsed.
     */
    public void setAreas(List<FilterArea> areas) {
        this.areas = areas;
    }

    public List<Sort> getSort() {
        return sort;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The tag is typed Object, so readers must cast it back to the stored type.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}

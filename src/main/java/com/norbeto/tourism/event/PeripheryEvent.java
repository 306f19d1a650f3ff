/*
 * Event bundling a category, its filter values as string pairs and its FilterType. They are stored
 * by reference, so subscribers see the same map and object the sender built.
 */
package com.norbeto.tourism.event;

import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.FilterType;

import java.util.Map;

/**
 * 周边游某个分类的筛选条件改变
 */
public class PeripheryEvent {

    private Category category;

    private Map<String, String> map;

    private FilterType filterType;

    public PeripheryEvent(Category category, Map<String, String> map, FilterType filterType) {
        this.category = category;
        this.map = map;
        this.filterType = filterType;
    }

    public Category getCategory() {
        return category;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public FilterType getFilterType() {
        return filterType;
    }
}

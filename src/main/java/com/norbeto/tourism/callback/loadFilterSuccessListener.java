/*
 * Callback fired once one category's filter options are loaded, passing the options together with
 * their category.
 */
package com.norbeto.tourism.callback;

import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.FilterType;

/**
 * 某个分类的筛选条件和区域已加载
 */
public interface loadFilterSuccessListener {
    void success(FilterType filterType, Category category);
}

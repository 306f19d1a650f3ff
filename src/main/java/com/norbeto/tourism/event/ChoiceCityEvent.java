/*
 * Event carrying one chosen FilterArea; the reference is stored as given and returned unchanged.
 */
package com.norbeto.tourism.event;

import com.norbeto.tourism.bean.FilterArea;

/**
 * 选择的区域，选中的子区域 isCheck 为 true
 */
public class ChoiceCityEvent {

    private FilterArea arae;

    public ChoiceCityEvent(FilterArea arae) {
        this.arae = arae;
    }

    public FilterArea getArae() {
        return arae;
    }
}

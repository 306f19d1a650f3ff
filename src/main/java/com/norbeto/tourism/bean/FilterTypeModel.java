/*
 * Reply wrapper whose single content object getFilterType returns.
 */
package com.norbeto.tourism.bean;

public class FilterTypeModel extends ApiModel<FilterType> {
    public FilterType getFilterType(){
        return getContent();
    }
}

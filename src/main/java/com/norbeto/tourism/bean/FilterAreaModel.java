/*
 * Reply wrapper whose content, a FilterArea list, getAreas returns.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class FilterAreaModel extends ApiModel<List<FilterArea>>{
    public List<FilterArea> getAreas(){
        return getContent();
    }
}

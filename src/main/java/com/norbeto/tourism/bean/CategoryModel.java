/*
 * Reply wrapper whose content is the list of Category entries.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class CategoryModel extends ApiModel<List<Category>> {
    public List<Category> getCategorys(){
        return getContent();
    }
}

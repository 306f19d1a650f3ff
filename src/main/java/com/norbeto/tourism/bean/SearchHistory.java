/*
 * Adds a text field his and a Category to BaseModel, exposed both as public fields and through
 * plain accessors.
 */
package com.norbeto.tourism.bean;

public class SearchHistory extends BaseModel {
    public String his;

    public String getHis() {
        return his;
    }

    public void setHis(String his) {
        this.his = his;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Declared after its accessors; null until setCategory runs.
     */
    public Category category;
}

/*
 * Adds four public string fields, sd_ID, sd_Value, sd_Name and sd_Type, to BaseModel with plain
 * getters and setters.
 */
package com.norbeto.tourism.bean;

public class Star extends BaseModel {
    public String sd_ID;
    public String sd_Value;
    public String sd_Name;
    /**
     * sd_Type has no counterpart in Periphery.PeripheryItem, which shares the other three field
     * names with this class.
     */
    public String sd_Type;

    public String getSd_ID() {
        return sd_ID;
    }

    public void setSd_ID(String sd_ID) {
        this.sd_ID = sd_ID;
    }

    public String getSd_Value() {
        return sd_Value;
    }

    public void setSd_Value(String sd_Value) {
        this.sd_Value = sd_Value;
    }

    public String getSd_Name() {
        return sd_Name;
    }

    public void setSd_Name(String sd_Name) {
        this.sd_Name = sd_Name;
    }

    public String getSd_Type() {
        return sd_Type;
    }

    public void setSd_Type(String sd_Type) {
        this.sd_Type = sd_Type;
    }
}

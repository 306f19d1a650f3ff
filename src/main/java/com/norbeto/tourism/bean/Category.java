/*
 * Category with a name and spcid plus BaseModel's selection flags.
 */
package com.norbeto.tourism.bean;

import java.io.Serializable;

/**
 * Serialization keeps only name and spcid; BaseModel is not Serializable, so its fields reset on
 * reading.
 */
public class Category extends BaseModel implements Serializable{
    public String  name;
    public String spcid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpcid() {
        return spcid;
    }

    public void setSpcid(String spcid) {
        this.spcid = spcid;
    }
}

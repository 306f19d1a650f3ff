/*
 * Holds four string fields that are public and also have getters and setters, so both access paths
 * share the same values.
 */
package com.norbeto.tourism.bean;

public class ChoiceAddress {
    public String laa_id;
    public String laa_level;
    public String laa_name;
    /**
     * A string like the others; nothing here checks it against another entry's laa_id.
     */
    public String laa_fatherid;

    public String getLaa_id() {
        return laa_id;
    }

    public void setLaa_id(String laa_id) {
        this.laa_id = laa_id;
    }

    public String getLaa_level() {
        return laa_level;
    }

    public void setLaa_level(String laa_level) {
        this.laa_level = laa_level;
    }

    public String getLaa_name() {
        return laa_name;
    }

    public void setLaa_name(String laa_name) {
        this.laa_name = laa_name;
    }

    public String getLaa_fatherid() {
        return laa_fatherid;
    }

    public void setLaa_fatherid(String laa_fatherid) {
        this.laa_fatherid = laa_fatherid;
    }

}

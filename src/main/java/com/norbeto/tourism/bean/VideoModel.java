/*
 * Holds one entry of a list as typed properties, with ints for IDs, counts, sort and type values,
 * doubles for coordinates, and a boolean isCheck flag that starts false. It extends ApiModel typed
 * with a list of itself, and getVideoList returns the inherited getContent result under that type.
 * Accessors only read and write fields, so calls can come in any order.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 实体：视频列表
 */
public class VideoModel extends ApiModel<List<VideoModel>> {

    private String distance;
    /**
     * The int fields, such as psi_ID, p_Popularity and psi_Sort, read 0 until set, so an absent
     * value cannot be told apart from a real 0.
     */
    private int psi_ID;
    private int p_Popularity;
    private String p_Icon;
    private int p_CoverPId;
    private String pp_Url;
    private int p_RecommendCount;
    /**
     * Longitude and latitude are doubles defaulting to 0.0, whereas distance above them is a
     * String that nothing here derives from the coordinates.
     */
    private double longitude;
    private double latitude;
    private String psi_Name;
    private int psi_Sort;
    private int psi_Type;
    private String psi_Url;
    private String psi_Introduction;
    private int psi_IsEnable;
    private String psi_TypeName;
    private String psi_Icon;
    private String psi_OperType;

    /**
     * isCheck starts false on every new instance and changes only through setCheck; it sits beside
     * the data properties on each entry, so every element of getVideoList carries its own value.
     */
    private boolean isCheck=false;

    /**
     * Passes through the inherited getContent value with no copy or null check.
     */
    public List<VideoModel> getVideoList() {
        return getContent();
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getPsi_ID() {
        return psi_ID;
    }

    public void setPsi_ID(int psi_ID) {
        this.psi_ID = psi_ID;
    }

    public int getP_Popularity() {
        return p_Popularity;
    }

    public void setP_Popularity(int p_Popularity) {
        this.p_Popularity = p_Popularity;
    }

    public String getP_Icon() {
        return p_Icon;
    }

    public void setP_Icon(String p_Icon) {
        this.p_Icon = p_Icon;
    }

    public int getP_CoverPId() {
        return p_CoverPId;
    }

    public void setP_CoverPId(int p_CoverPId) {
        this.p_CoverPId = p_CoverPId;
    }

    public String getPp_Url() {
        return pp_Url;
    }

    public void setPp_Url(String pp_Url) {
        this.pp_Url = pp_Url;
    }

    public int getP_RecommendCount() {
        return p_RecommendCount;
    }

    public void setP_RecommendCount(int p_RecommendCount) {
        this.p_RecommendCount = p_RecommendCount;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPsi_Name() {
        return psi_Name;
    }

    public void setPsi_Name(String psi_Name) {
        this.psi_Name = psi_Name;
    }

    public int getPsi_Sort() {
        return psi_Sort;
    }

    public void setPsi_Sort(int psi_Sort) {
        this.psi_Sort = psi_Sort;
    }

    public int getPsi_Type() {
        return psi_Type;
    }

    public void setPsi_Type(int psi_Type) {
        this.psi_Type = psi_Type;
    }

    public String getPsi_Url() {
        return psi_Url;
    }

    public void setPsi_Url(String psi_Url) {
        this.psi_Url = psi_Url;
    }

    public String getPsi_Introduction() {
        return psi_Introduction;
    }

    public void setPsi_Introduction(String psi_Introduction) {
        this.psi_Introduction = psi_Introduction;
    }

    public int getPsi_IsEnable() {
        return psi_IsEnable;
    }

    public void setPsi_IsEnable(int psi_IsEnable) {
        this.psi_IsEnable = psi_IsEnable;
    }

    public String getPsi_TypeName() {
        return psi_TypeName;
    }

    public void setPsi_TypeName(String psi_TypeName) {
        this.psi_TypeName = psi_TypeName;
    }

    public String getPsi_Icon() {
        return psi_Icon;
    }

    public void setPsi_Icon(String psi_Icon) {
        this.psi_Icon = psi_Icon;
    }

    public String getPsi_OperType() {
        return psi_OperType;
    }

    public void setPsi_OperType(String psi_OperType) {
        this.psi_OperType = psi_OperType;
    }

    /**
     * The accessor pair is isCheck and setCheck, not getIsCheck or setIsCheck: the getter reuses
     * the field name and the setter drops the is prefix.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

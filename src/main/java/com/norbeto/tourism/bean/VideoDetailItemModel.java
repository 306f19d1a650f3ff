/*
 * Describes one entry of detail data for a list item, storing every field, numeric-looking ones
 * included, as a String behind a plain getter and setter. It extends ApiModel typed with a list of
 * itself, and getVideoDetailItemModelList returns the inherited getContent result under that list
 * type. VideoModel in this document carries many of the same names, such as psi_ID, psi_Sort,
 * longitude and latitude, but as int or double, so moving values between the two means converting
 * text to numbers.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class VideoDetailItemModel extends ApiModel<List<VideoDetailItemModel>> {

    /**
     * Fields start lowercase with underscores, and accessors capitalise only the first letter, for
     * example pp_Url through getPp_Url and p_CoverPId through getP_CoverPId.
     */
    private String distance;
    private String p_CoverPId;
    private String pp_Url;
    private String psi_Name;
    private String psi_Sort;
    private String psi_Type;
    private String psi_Url;
    private String psi_Introduction;
    /**
     * psi_IsEnable is text here while VideoModel holds it as an int; comparing it to a number
     * needs Integer.parseInt, which throws on null or non-numeric text.
     */
    private String psi_IsEnable;
    private String psi_TypeName;
    private String psi_Icon;
    private String psi_OperType;
    private String psi_Detail;
    private String psi_SwitchIcon;
    /**
     * Longitude and latitude stay null until set, unlike the double fields in VideoModel that
     * default to 0.0, so a null check has to come before any parsing.
     */
    private String longitude;
    private String latitude;
    private String p_RecommendCount;
    private String p_Popularity;
    private String p_Icon;
    /**
     * psi_ID is the String counterpart of the int psi_ID in VideoModel; a value such as "12" must
     * be parsed to 12 before the two can be compared.
     */
    private String psi_ID;

    /**
     * Returns the inherited getContent value as is, without copying or filtering, so each element
     * is another VideoDetailItemModel with the same String fields.
     */
    public List<VideoDetailItemModel> getVideoDetailItemModelList() {
        return getContent();
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getP_CoverPId() {
        return p_CoverPId;
    }

    public void setP_CoverPId(String p_CoverPId) {
        this.p_CoverPId = p_CoverPId;
    }

    public String getPp_Url() {
        return pp_Url;
    }

    public void setPp_Url(String pp_Url) {
        this.pp_Url = pp_Url;
    }

    public String getPsi_Name() {
        return psi_Name;
    }

    public void setPsi_Name(String psi_Name) {
        this.psi_Name = psi_Name;
    }

    public String getPsi_Sort() {
        return psi_Sort;
    }

    public void setPsi_Sort(String psi_Sort) {
        this.psi_Sort = psi_Sort;
    }

    public String getPsi_Type() {
        return psi_Type;
    }

    public void setPsi_Type(String psi_Type) {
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

    public String getPsi_IsEnable() {
        return psi_IsEnable;
    }

    public void setPsi_IsEnable(String psi_IsEnable) {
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

    public String getPsi_Detail() {
        return psi_Detail;
    }

    public void setPsi_Detail(String psi_Detail) {
        this.psi_Detail = psi_Detail;
    }

    public String getPsi_SwitchIcon() {
        return psi_SwitchIcon;
    }

    public void setPsi_SwitchIcon(String psi_SwitchIcon) {
        this.psi_SwitchIcon = psi_SwitchIcon;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getP_RecommendCount() {
        return p_RecommendCount;
    }

    public void setP_RecommendCount(String p_RecommendCount) {
        this.p_RecommendCount = p_RecommendCount;
    }

    public String getP_Popularity() {
        return p_Popularity;
    }

    public void setP_Popularity(String p_Popularity) {
        this.p_Popularity = p_Popularity;
    }

    public String getP_Icon() {
        return p_Icon;
    }

    public void setP_Icon(String p_Icon) {
        this.p_Icon = p_Icon;
    }

    public String getPsi_ID() {
        return psi_ID;
    }

    public void setPsi_ID(String psi_ID) {
        this.psi_ID = psi_ID;
    }

}

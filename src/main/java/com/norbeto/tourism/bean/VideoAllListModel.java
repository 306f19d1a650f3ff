/*
 * Holds one record of list data as plain properties, each with a getter and a setter, and extends
 * ApiModel typed with a list of its own class, so one type serves both as the wrapper around the
 * list and as each entry in it. getScenicList hands back whatever the inherited getContent
 * returns, already typed as List<VideoAllListModel>. No accessor checks or converts its value, and
 * no call order is required.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 描述:视频列表数据模型
 */
public class VideoAllListModel extends ApiModel<List<VideoAllListModel>> {

    /**
     * Field names keep their leading capitals and underscores, and each accessor repeats the name
     * after get or set, for example Count through getCount and P_ID through getP_ID; renaming a
     * field means renaming both of its accessors to keep the pair in step.
     */
    private int Count;
    private int P_ID;
    private int SD_ID;
    private int SD_Value;
    private String SD_Name;
    private String P_Name;
    private String P_ShortName;
    private String P_Remark;
    /**
     * Int fields such as P_Sort, P_IsEnable and P_Score start at 0 until a setter runs, so an
     * unset value reads the same as an explicit 0.
     */
    private int P_Sort;
    private int P_IsEnable;
    /**
     * P_CreateTime and P_EditTime are stored as text; nothing here parses them, so callers receive
     * the string exactly as it was set.
     */
    private String P_CreateTime;
    private String P_EditTime;
    private int P_RecommendCount;
    private int P_Satisfaction;
    private int P_Popularity;
    private int P_IsOrder;
    private int P_IsSmart;
    private int P_Score;
    private String P_Icon;
    private int P_CoverPId;
    private String PP_Url;
    /**
     * Longitude and Latitude are doubles that default to 0.0, so a record whose coordinates were
     * never set reports 0.0 for both, the same as a point at 0, 0.
     */
    private double Longitude;
    private double Latitude;
    private String P_Introduction;
    /**
     * P_LowestPrice is a String, not a number, so a caller that sorts or compares prices must
     * parse it first; Double.parseDouble throws on null or on text that is not numeric.
     */
    private String P_LowestPrice;
    private String P_ContactNo;
    private String P_Address;
    private String P_SellingPoint;
    private String P_RecommendReason;

    /**
     * Delegates to the inherited getContent with no copy or null check here, so the result is
     * whatever ApiModel holds; the name differs from the field-derived accessors, but it returns
     * entries of this same class.
     */
    public List<VideoAllListModel> getScenicList() {
        return getContent();
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getP_ID() {
        return P_ID;
    }

    public void setP_ID(int P_ID) {
        this.P_ID = P_ID;
    }

    public int getSD_ID() {
        return SD_ID;
    }

    public void setSD_ID(int SD_ID) {
        this.SD_ID = SD_ID;
    }

    public int getSD_Value() {
        return SD_Value;
    }

    public void setSD_Value(int SD_Value) {
        this.SD_Value = SD_Value;
    }

    public String getSD_Name() {
        return SD_Name;
    }

    public void setSD_Name(String SD_Name) {
        this.SD_Name = SD_Name;
    }

    public String getP_Name() {
        return P_Name;
    }

    public void setP_Name(String P_Name) {
        this.P_Name = P_Name;
    }

    public String getP_ShortName() {
        return P_ShortName;
    }

    public void setP_ShortName(String P_ShortName) {
        this.P_ShortName = P_ShortName;
    }

    public String getP_Remark() {
        return P_Remark;
    }

    public void setP_Remark(String P_Remark) {
        this.P_Remark = P_Remark;
    }

    public int getP_Sort() {
        return P_Sort;
    }

    public void setP_Sort(int P_Sort) {
        this.P_Sort = P_Sort;
    }

    public int getP_IsEnable() {
        return P_IsEnable;
    }

    public void setP_IsEnable(int P_IsEnable) {
        this.P_IsEnable = P_IsEnable;
    }

    public String getP_CreateTime() {
        return P_CreateTime;
    }

    public void setP_CreateTime(String P_CreateTime) {
        this.P_CreateTime = P_CreateTime;
    }

    public String getP_EditTime() {
        return P_EditTime;
    }

    public void setP_EditTime(String P_EditTime) {
        this.P_EditTime = P_EditTime;
    }

    public int getP_RecommendCount() {
        return P_RecommendCount;
    }

    public void setP_RecommendCount(int P_RecommendCount) {
        this.P_RecommendCount = P_RecommendCount;
    }

    public int getP_Satisfaction() {
        return P_Satisfaction;
    }

    public void setP_Satisfaction(int P_Satisfaction) {
        this.P_Satisfaction = P_Satisfaction;
    }

    public int getP_Popularity() {
        return P_Popularity;
    }

    public void setP_Popularity(int P_Popularity) {
        this.P_Popularity = P_Popularity;
    }

    public int getP_IsOrder() {
        return P_IsOrder;
    }

    public void setP_IsOrder(int P_IsOrder) {
        this.P_IsOrder = P_IsOrder;
    }

    public int getP_IsSmart() {
        return P_IsSmart;
    }

    public void setP_IsSmart(int P_IsSmart) {
        this.P_IsSmart = P_IsSmart;
    }

    public int getP_Score() {
        return P_Score;
    }

    public void setP_Score(int P_Score) {
        this.P_Score = P_Score;
    }

    public String getP_Icon() {
        return P_Icon;
    }

    public void setP_Icon(String P_Icon) {
        this.P_Icon = P_Icon;
    }

    public int getP_CoverPId() {
        return P_CoverPId;
    }

    public void setP_CoverPId(int P_CoverPId) {
        this.P_CoverPId = P_CoverPId;
    }

    public String getPP_Url() {
        return PP_Url;
    }

    public void setPP_Url(String PP_Url) {
        this.PP_Url = PP_Url;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getP_Introduction() {
        return P_Introduction;
    }

    public void setP_Introduction(String P_Introduction) {
        this.P_Introduction = P_Introduction;
    }

    public String getP_LowestPrice() {
        return P_LowestPrice;
    }

    public void setP_LowestPrice(String P_LowestPrice) {
        this.P_LowestPrice = P_LowestPrice;
    }

    public String getP_ContactNo() {
        return P_ContactNo;
    }

    public void setP_ContactNo(String P_ContactNo) {
        this.P_ContactNo = P_ContactNo;
    }

    public String getP_Address() {
        return P_Address;
    }

    public void setP_Address(String P_Address) {
        this.P_Address = P_Address;
    }

    public String getP_SellingPoint() {
        return P_SellingPoint;
    }

    public void setP_SellingPoint(String P_SellingPoint) {
        this.P_SellingPoint = P_SellingPoint;
    }

    public String getP_RecommendReason() {
        return P_RecommendReason;
    }

    public void setP_RecommendReason(String P_RecommendReason) {
        this.P_RecommendReason = P_RecommendReason;
    }
}

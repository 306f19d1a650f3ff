/*
 * Plain data holder for a list of items plus a count, with every value kept as a string. Strategy
 * owns the list, and each entry is a StrategyItem, an inner class whose instances are tied to an
 * enclosing Strategy. No method here computes, parses or checks anything: getters return exactly
 * what the matching setters stored, and unset fields stay null.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class Strategy  {
    /**
     * Holds whatever list reference was last passed to setItems, or null before then, so an empty
     * result and a missing one look different to callers.
     */
    List<StrategyItem> items;
    /**
     * Kept as text and never compared with items, so it can disagree with items.size(); a caller
     * needing a number must parse it and handle null or non-numeric text.
     */
    String  count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored reference itself, so changes made through it also change this object's
     * list.
     */
    public List<StrategyItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show up here.
     */
    public void setItems(List<StrategyItem> items) {
        this.items = items;
    }
    /**
     * Not static, so every StrategyItem carries a hidden reference to a Strategy and can only be
     * created as strategy.new StrategyItem(); any code building items by reflection must supply
     * that outer instance.
     */
    public class StrategyItem{

        /**
         * All fields are package-private strings, even those that look numeric or boolean, so any
         * ordering or comparison done on them as they stand is textual: "10" sorts before "9", and
         * "1.5" and "1.50" are not equal.
         */
        String p_ID,
        p_Name,
        p_ShortName,
        p_Sort,
        p_IsEnable,
        p_CreateTime,
        p_EditTime,
        p_RecommendCount,
        p_Satisfaction,
        p_Popularity,
        p_IsOrder,
        p_IsSmart,
        p_Score,
        p_Icon,
        p_CoverPId,
        p_Introduction,
        p_LowestPrice,
        p_ContactNo,
        p_Address,
        p_SellingPoint,
        p_RecommendReason,
        sd_ID,
        sd_Value,
        sd_Name,
        pp_Url,
        distance,longitude,
        latitude,p_Remark;

        /**
         * These accessors do no trimming or validation, so null, empty and malformed values pass
         * through unchanged.
         */
        public String getP_Remark() {
            return p_Remark;
        }

        public void setP_Remark(String p_Remark) {
            this.p_Remark = p_Remark;
        }

        /**
         * Stored as given; nothing here derives it from longitude and latitude, so the three can
         * disagree.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Kept as text, so a caller needing a coordinate must parse it and handle null or
         * non-numeric values itself.
         */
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

        public String getP_Introduction() {
            return p_Introduction;
        }

        public void setP_Introduction(String p_Introduction) {
            this.p_Introduction = p_Introduction;
        }

        /**
         * Text, not a number, so a price comparison on the raw value is textual, for example "100"
         * sorts before "20".
         */
        public String getP_LowestPrice() {
            return p_LowestPrice;
        }

        public void setP_LowestPrice(String p_LowestPrice) {
            this.p_LowestPrice = p_LowestPrice;
        }

        public String getP_ContactNo() {
            return p_ContactNo;
        }

        public void setP_ContactNo(String p_ContactNo) {
            this.p_ContactNo = p_ContactNo;
        }

        public String getP_Address() {
            return p_Address;
        }

        public void setP_Address(String p_Address) {
            this.p_Address = p_Address;
        }

        public String getP_SellingPoint() {
            return p_SellingPoint;
        }

        public void setP_SellingPoint(String p_SellingPoint) {
            this.p_SellingPoint = p_SellingPoint;
        }

        public String getP_RecommendReason() {
            return p_RecommendReason;
        }

        public void setP_RecommendReason(String p_RecommendReason) {
            this.p_RecommendReason = p_RecommendReason;
        }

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

        /**
         * Compare identifiers with equals, not ==, since they are strings.
         */
        public String getP_ID() {
            return p_ID;
        }

        public void setP_ID(String p_ID) {
            this.p_ID = p_ID;
        }

        public String getP_Name() {
            return p_Name;
        }

        public void setP_Name(String p_Name) {
            this.p_Name = p_Name;
        }

        public String getP_ShortName() {
            return p_ShortName;
        }

        public void setP_ShortName(String p_ShortName) {
            this.p_ShortName = p_ShortName;
        }

        /**
         * Sorting by this raw value is lexicographic, so "2" comes after "10" unless the caller
         * parses it first.
         */
        public String getP_Sort() {
            return p_Sort;
        }

        public void setP_Sort(String p_Sort) {
            this.p_Sort = p_Sort;
        }

        public String getP_IsEnable() {
            return p_IsEnable;
        }

        public void setP_IsEnable(String p_IsEnable) {
            this.p_IsEnable = p_IsEnable;
        }

        public String getP_CreateTime() {
            return p_CreateTime;
        }

        public void setP_CreateTime(String p_CreateTime) {
            this.p_CreateTime = p_CreateTime;
        }

        public String getP_EditTime() {
            return p_EditTime;
        }

        public void setP_EditTime(String p_EditTime) {
            this.p_EditTime = p_EditTime;
        }

        public String getP_RecommendCount() {
            return p_RecommendCount;
        }

        public void setP_RecommendCount(String p_RecommendCount) {
            this.p_RecommendCount = p_RecommendCount;
        }

        public String getP_Satisfaction() {
            return p_Satisfaction;
        }

        public void setP_Satisfaction(String p_Satisfaction) {
            this.p_Satisfaction = p_Satisfaction;
        }

        public String getP_Popularity() {
            return p_Popularity;
        }

        public void setP_Popularity(String p_Popularity) {
            this.p_Popularity = p_Popularity;
        }

        public String getP_IsOrder() {
            return p_IsOrder;
        }

        public void setP_IsOrder(String p_IsOrder) {
            this.p_IsOrder = p_IsOrder;
        }

        public String getP_IsSmart() {
            return p_IsSmart;
        }

        public void setP_IsSmart(String p_IsSmart) {
            this.p_IsSmart = p_IsSmart;
        }

        public String getP_Score() {
            return p_Score;
        }

        public void setP_Score(String p_Score) {
            this.p_Score = p_Score;
        }

        public String getP_Icon() {
            return p_Icon;
        }

        public void setP_Icon(String p_Icon) {
            this.p_Icon = p_Icon;
        }

        public String getP_CoverPId() {
            return p_CoverPId;
        }

        public void setP_CoverPId(String p_CoverPId) {
            this.p_CoverPId = p_CoverPId;
        }

        /**
         * Returned exactly as stored, with no check that it is a well-formed URL.
         */
        public String getPp_Url() {
            return pp_Url;
        }

        public void setPp_Url(String pp_Url) {
            this.pp_Url = pp_Url;
        }
    }

}

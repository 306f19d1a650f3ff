/*
 * Holds a count and a list of MyStrategyItem records as plain mutable state, with a getter and
 * setter for each field and no logic of its own. MyStrategyItem is a non-static inner class, so
 * building one in code takes an enclosing MyStrategy instance, as in strategy.new
 * MyStrategyItem(). Every value is kept as a String, including count and the item fields whose
 * names read as scores or flags, so parsing and checking fall to whoever reads them.
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class MyStrategy {
    /**
     * Package-private with no initializer, so it is null until setCount runs; because it is text,
     * a count such as "12" must be parsed before any arithmetic.
     */
    String  count;
    /**
     * Null until setItems is called; the setter stores the caller's list reference as is, so later
     * changes to that list show through getItems.
     */
    List<MyStrategyItem> items;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<MyStrategyItem> getItems() {
        return items;
    }

    public void setItems(List<MyStrategyItem> items) {
        this.items = items;
    }

    /**
     * As an inner class each item keeps a hidden reference to its enclosing MyStrategy; its fields
     * are public, so they can be read or written directly as well as through the accessors, which
     * only get and set.
     */
    public class MyStrategyItem{

        public String p_RecommendCount;
        public String p_Popularity;
        public String p_Satisfaction;
        /**
         * Held as a String like p_RecommendCount, p_Popularity and p_Satisfaction, so comparing or
         * sorting needs a numeric parse first: string order puts "10" before "9".
         */
        public String  p_Score;
        public String p_Icon;
        public String p_ShortName ;
        public String p_Remark;
        public String p_Sort;
        public String p_Name;
        public String sp_Author;
        public String sp_Source;
        public String sp_SourceUrl;
        public String sp_Value;
        public String p_ID;
        /**
         * p_IsEnable, p_IsOrder and p_IsSmart are text rather than boolean, so tests on them are
         * string comparisons; null just means the setter was never called.
         */
        public String p_IsEnable;
        /**
         * p_CreateTime and p_EditTime are plain strings with no parsing or format check in this
         * class.
         */
        public String p_CreateTime;
        public String p_EditTime;
        public String p_IsOrder;
        public String p_IsSmart;
        public String p_CoverPId;
        public String pp_Url;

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

        public String getP_Satisfaction() {
            return p_Satisfaction;
        }

        public void setP_Satisfaction(String p_Satisfaction) {
            this.p_Satisfaction = p_Satisfaction;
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

        public String getP_ShortName() {
            return p_ShortName;
        }

        public void setP_ShortName(String p_ShortName) {
            this.p_ShortName = p_ShortName;
        }

        public String getP_Remark() {
            return p_Remark;
        }

        public void setP_Remark(String p_Remark) {
            this.p_Remark = p_Remark;
        }

        public String getP_Sort() {
            return p_Sort;
        }

        public void setP_Sort(String p_Sort) {
            this.p_Sort = p_Sort;
        }

        public String getP_Name() {
            return p_Name;
        }

        public void setP_Name(String p_Name) {
            this.p_Name = p_Name;
        }

        public String getSp_Author() {
            return sp_Author;
        }

        public void setSp_Author(String sp_Author) {
            this.sp_Author = sp_Author;
        }

        public String getSp_Source() {
            return sp_Source;
        }

        public void setSp_Source(String sp_Source) {
            this.sp_Source = sp_Source;
        }

        public String getSp_SourceUrl() {
            return sp_SourceUrl;
        }

        public void setSp_SourceUrl(String sp_SourceUrl) {
            this.sp_SourceUrl = sp_SourceUrl;
        }

        public String getSp_Value() {
            return sp_Value;
        }

        public void setSp_Value(String sp_Value) {
            this.sp_Value = sp_Value;
        }

        public String getP_ID() {
            return p_ID;
        }

        public void setP_ID(String p_ID) {
            this.p_ID = p_ID;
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
    }
}

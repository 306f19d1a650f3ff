/*
 * Serves both as the response wrapper and as the element type: it extends
 * ApiModel<List<SoftArticleModel>>, and getSoftArticleList hands back the inherited content typed
 * as a list of this same class. Each element therefore also carries the state ApiModel defines,
 * besides the article fields declared here. Unlike MyStrategy.MyStrategyItem, the id, count, score
 * and flag fields here are ints, so they read 0 when never set. Key is a non-static inner class,
 * built in code as article.new Key().
 */
package com.norbeto.tourism.bean;

import java.util.List;

public class SoftArticleModel extends ApiModel<List<SoftArticleModel>> {
    /**
     * p_CoverPId and p_ID are ints here while the same-named fields in MyStrategyItem and
     * PeripheryItem are strings, so moving values between these types needs Integer.parseInt or
     * String.valueOf.
     */
    private int p_CoverPId;
    private int p_ID;
    private String p_Name;
    private String p_ShortName;
    private String p_Remark;
    private int p_Sort;
    /**
     * p_IsEnable, p_IsOrder and p_IsSmart are ints rather than booleans, so tests on them are
     * integer comparisons and an unset flag reads as 0.
     */
    private int p_IsEnable;
    /**
     * p_CreateTime and p_EditTime stay as strings with no parsing, unlike the numeric fields
     * around them.
     */
    private String p_CreateTime;
    private String p_EditTime;
    private int p_RecommendCount;
    private int p_Satisfaction;
    private int p_Popularity;
    private int p_IsOrder;
    private int p_IsSmart;
    private int p_Score;
    private String p_Icon;
    private String pp_Url;
    private String sp_Author;
    private String sp_Source;
    private String sp_SourceUrl;
    private String sp_Value;
    /**
     * Null until setKw runs; getter and setter share the same list reference, with no copy.
     */
    private List<Key> kw ;

    /**
     * Returns the inherited getContent() value typed as a list of SoftArticleModel; what comes
     * back when no content was set depends on ApiModel.
     */
    public List<SoftArticleModel> getSoftArticleList(){
        return getContent();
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

    public int getP_ID() {
        return p_ID;
    }

    public void setP_ID(int p_ID) {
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

    public String getP_Remark() {
        return p_Remark;
    }

    public void setP_Remark(String p_Remark) {
        this.p_Remark = p_Remark;
    }

    public int getP_Sort() {
        return p_Sort;
    }

    public void setP_Sort(int p_Sort) {
        this.p_Sort = p_Sort;
    }

    public int getP_IsEnable() {
        return p_IsEnable;
    }

    public void setP_IsEnable(int p_IsEnable) {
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

    public int getP_RecommendCount() {
        return p_RecommendCount;
    }

    public void setP_RecommendCount(int p_RecommendCount) {
        this.p_RecommendCount = p_RecommendCount;
    }

    public int getP_Satisfaction() {
        return p_Satisfaction;
    }

    public void setP_Satisfaction(int p_Satisfaction) {
        this.p_Satisfaction = p_Satisfaction;
    }

    public int getP_Popularity() {
        return p_Popularity;
    }

    public void setP_Popularity(int p_Popularity) {
        this.p_Popularity = p_Popularity;
    }

    public int getP_IsOrder() {
        return p_IsOrder;
    }

    public void setP_IsOrder(int p_IsOrder) {
        this.p_IsOrder = p_IsOrder;
    }

    public int getP_IsSmart() {
        return p_IsSmart;
    }

    public void setP_IsSmart(int p_IsSmart) {
        this.p_IsSmart = p_IsSmart;
    }

    public int getP_Score() {
        return p_Score;
    }

    public void setP_Score(int p_Score) {
        this.p_Score = p_Score;
    }

    public String getP_Icon() {
        return p_Icon;
    }

    public void setP_Icon(String p_Icon) {
        this.p_Icon = p_Icon;
    }

    public List<Key> getKw() {
        return kw;
    }

    public void setKw(List<Key> kw) {
        this.kw = kw;
    }

    /**
     * A separate type from Periphery.Key with the same three public string fields; as an inner
     * class each Key holds a reference to its enclosing SoftArticleModel.
     */
    public class Key{
        public String  pk_ID;
        public String  pk_Value;
        public String pk_Color;


        public String getPk_ID() {
            return pk_ID;
        }

        public void setPk_ID(String pk_ID) {
            this.pk_ID = pk_ID;
        }

        public String getPk_Value() {
            return pk_Value;
        }

        public void setPk_Value(String pk_Value) {
            this.pk_Value = pk_Value;
        }

        public String getPk_Color() {
            return pk_Color;
        }

        public void setPk_Color(String pk_Color) {
            this.pk_Color = pk_Color;
        }
    }
}

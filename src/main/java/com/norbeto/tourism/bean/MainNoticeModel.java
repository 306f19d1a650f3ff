/*
 * Carries news items from a server reply: the class is both the reply, whose content is a list of
 * MainNoticeModel, and each item in that list. Each item holds its ids, counters and flags as ints
 * and its names, times, links and rich text as strings, all behind plain getters and setters that
 * neither check nor convert what they hold.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 资讯
 */
public class MainNoticeModel extends ApiModel<List<MainNoticeModel>> {

    /**
     * Returns getContent() unchanged, so null or empty content passes straight to the caller; the
     * elements are separate instances whose own content this getter never reads.
     */
    public List<MainNoticeModel> getNoticeList(){
        return getContent();
    }
    /**
     * 资讯ID
     */
    private int p_ID;
    /**
     * 简述
     */
    private String p_ShortName;
    /**
     * 信息
     */
    private String p_Remark;
    /**
     * 资讯名称
     */
    private String p_Name;
    /**
     * Sort key held as an int, so it compares numerically; 0 when unset.
     */
    private int p_Sort;
    /**
     * Int flag with no values interpreted in this class; reads 0 until set.
     */
    private int p_IsEnable;
    /**
     * 创建时间
     */
    private String p_CreateTime;
    /**
     * 编辑时间
     */
    private String p_EditTime;
    /**
     * 推荐数量
     */
    private int p_RecommendCount;
    /**
     * 满意数量
     */
    private int p_Satisfaction;
    /**
     * 人气
     */
    private int p_Popularity;
    /**
     * 是否置顶
     */
    private int p_IsOrder;
    /**
     * 是否智能推送
     */
    private int p_IsSmart;
    /**
     * 智能指数
     */
    private int p_Score;
    /**
     * 类型表图片
     */
    private String p_Icon;
    /**
     * 封面图片
     */
    private int p_CoverPId;
    /**
     * 资讯（链接）
     */
    private String pp_Url;
    /**
     * 资讯作者
     */
    private String sp_Author;
    /**
     * 资讯来源
     */
    private String sp_Source;
    /**
     * 富文本内容
     */
    private String sp_Value;
    /**
     * 源链接
     */
    private String sp_SourceUrl;

    /**
     * Source link is a separate string from pp_Url; neither is validated or resolved here.
     */
    public String getSp_SourceUrl() {
        return sp_SourceUrl;
    }

    public void setSp_SourceUrl(String sp_SourceUrl) {
        this.sp_SourceUrl = sp_SourceUrl;
    }

    /**
     * Returns the rich text exactly as stored, without parsing or altering it.
     */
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

    public String getP_Name() {
        return p_Name;
    }

    public void setP_Name(String p_Name) {
        this.p_Name = p_Name;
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

    /**
     * Creation and edit times stay raw strings; nothing here parses or compares them.
     */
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

    /**
     * The counters are plain ints with no bounds or non-negative check; an unset counter reads 0.
     */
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

    /**
     * Returns the stored int; the class attaches no meaning to particular values.
     */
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

    /**
     * Score is stored as given, with no range enforced.
     */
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

    /**
     * Cover is an int id, unlike p_Icon which is a string; nothing here turns the id into a
     * picture.
     */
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
}

/*
 * Carries activity data from a server reply: the same class is both the reply, whose content is a
 * list of ActivityModel, and each item of that list. Callers take the list from getActivityList
 * and read each item's act_ fields through plain getters and setters, none of which validate,
 * convert or copy what they hold.
 */
package com.norbeto.tourism.bean;

import java.util.List;

/**
 * 活动
 */
public class ActivityModel extends ApiModel<List<ActivityModel>>{
    /**
     * Distinct from act_Status; as an int it reads 0 until setStatus is called.
     */
    private int status;

    /**
     * Passes getContent() through unchanged, so a null or empty content reaches the caller as is;
     * each element is a separate ActivityModel whose own content is not read here.
     */
    public List<ActivityModel> getActivityList(){
        return getContent();
    }

    /**
     * 当前活动ID
     */
    private int act_ID;
    /**
     * 当前类型参与ID
     */
    private int at_ID;
    /**
     * 活动名称
     */
    private String act_Name;
    /**
     * 活动简介
     */
    private String act_Introduction;
    /**
     * 活动开始时间
     */
    private String act_Start;
    /**
     * 活动结束时间
     */
    private String act_End;
    /**
     * 活动链接
     */
    private String act_Url;
    /**
     * 活动发起人
     */
    private String act_Promoter;
    /**
     * 创建时间
     */
    private String act_Create;
    /**
     * 创建人
     */
    private String act_Operator;
    /**
     * 是否已被处理
     */
    private int act_Status;
    /**
     * 首图片
     */
    private String act_FristPictrue;
    /**
     * Icon string kept apart from act_FristPictrue; only its getter and setter touch it.
     */
    private String act_Icon;
    /**
     * 活动参与类型
     */
    private int act_PartakeType;
    /**
     * Int count, so an unset value reads 0 rather than null.
     */
    private int act_PartakeCount;

    public int getAct_ID() {
        return act_ID;
    }

    public void setAct_ID(int act_ID) {
        this.act_ID = act_ID;
    }

    public String getAct_Introduction() {
        return act_Introduction;
    }

    public void setAct_Introduction(String act_Introduction) {
        this.act_Introduction = act_Introduction;
    }

    /**
     * Start and end times stay raw strings; nothing here parses or orders them, so an act_Start
     * later than act_End is accepted as is.
     */
    public String getAct_Start() {
        return act_Start;
    }

    public void setAct_Start(String act_Start) {
        this.act_Start = act_Start;
    }

    public String getAct_Name() {
        return act_Name;
    }

    public void setAct_Name(String act_Name) {
        this.act_Name = act_Name;
    }

    /**
     * Returned as stored; no meaning is attached to particular participation types in this class.
     */
    public int getAct_PartakeType() {
        return act_PartakeType;
    }

    public void setAct_PartakeType(int act_PartakeType) {
        this.act_PartakeType = act_PartakeType;
    }

    public int getAct_PartakeCount() {
        return act_PartakeCount;
    }

    public void setAct_PartakeCount(int act_PartakeCount) {
        this.act_PartakeCount = act_PartakeCount;
    }

    public int getAt_ID() {
        return at_ID;
    }

    public void setAt_ID(int at_ID) {
        this.at_ID = at_ID;
    }

    public String getAct_Url() {
        return act_Url;
    }

    public void setAct_Url(String act_Url) {
        this.act_Url = act_Url;
    }

    public String getAct_End() {
        return act_End;
    }

    public void setAct_End(String act_End) {
        this.act_End = act_End;
    }

    public String getAct_Promoter() {
        return act_Promoter;
    }

    public void setAct_Promoter(String act_Promoter) {
        this.act_Promoter = act_Promoter;
    }

    public String getAct_Create() {
        return act_Create;
    }

    public void setAct_Create(String act_Create) {
        this.act_Create = act_Create;
    }

    public String getAct_Operator() {
        return act_Operator;
    }

    public void setAct_Operator(String act_Operator) {
        this.act_Operator = act_Operator;
    }

    /**
     * Returns the stored int with no range check.
     */
    public int getAct_Status() {
        return act_Status;
    }

    public void setAct_Status(int act_Status) {
        this.act_Status = act_Status;
    }

    public String getAct_FristPictrue() {
        return act_FristPictrue;
    }

    public void setAct_FristPictrue(String act_FristPictrue) {
        this.act_FristPictrue = act_FristPictrue;
    }

    public String getAct_Icon() {
        return act_Icon;
    }

    public void setAct_Icon(String act_Icon) {
        this.act_Icon = act_Icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Version record that is also its own response envelope: it extends ApiModel with itself as the
 * content type. getVersionData returns getContent, which is typed as another VersionInfoModel
 * whose av_ and asp_ fields are separate from the envelope's own. Callers reading version data
 * should therefore use the object returned by getVersionData, not the envelope's fields. Unset int
 * and long fields read 0.
 */
package com.norbeto.tourism.bean;

public class VersionInfoModel extends ApiModel<VersionInfoModel> {
    private int av_ID;
    private String av_VersionName;
    private int av_VersionCode;
    private int av_PlatType;
    private String av_Url;
    private String av_FileName;
    private int asp_ID;
    private String av_ChannelName;
    private String av_ChannelNo;
    /**
     * Declared long so values past the int range fit, and it reads 0 when never set.
     */
    private long av_AddDate;
    private String av_Remark;

    /**
     * Can return null if the envelope holds no content, so check the result before reading version
     * fields.
     */
    public VersionInfoModel getVersionData(){
        return getContent();
    }

    public int getAsp_ID() {
        return asp_ID;
    }

    public void setAsp_ID(int asp_ID) {
        this.asp_ID = asp_ID;
    }

    public String getAv_ChannelName() {
        return av_ChannelName;
    }

    public void setAv_ChannelName(String av_ChannelName) {
        this.av_ChannelName = av_ChannelName;
    }

    public String getAv_ChannelNo() {
        return av_ChannelNo;
    }

    public void setAv_ChannelNo(String av_ChannelNo) {
        this.av_ChannelNo = av_ChannelNo;
    }

    public long getAv_AddDate() {
        return av_AddDate;
    }

    public void setAv_AddDate(long av_AddDate) {
        this.av_AddDate = av_AddDate;
    }

    public int getAv_ID() {
        return av_ID;
    }

    public void setAv_ID(int av_ID) {
        this.av_ID = av_ID;
    }

    public String getAv_VersionName() {
        return av_VersionName;
    }

    public void setAv_VersionName(String av_VersionName) {
        this.av_VersionName = av_VersionName;
    }

    public String getAv_Url() {
        return av_Url;
    }

    public void setAv_Url(String av_Url) {
        this.av_Url = av_Url;
    }

    public String getAv_FileName() {
        return av_FileName;
    }

    public void setAv_FileName(String av_FileName) {
        this.av_FileName = av_FileName;
    }

    public int getAv_VersionCode() {
        return av_VersionCode;
    }

    public void setAv_VersionCode(int av_VersionCode) {
        this.av_VersionCode = av_VersionCode;
    }

    public int getAv_PlatType() {
        return av_PlatType;
    }

    public void setAv_PlatType(int av_PlatType) {
        this.av_PlatType = av_PlatType;
    }

    public String getAv_Remark() {
        return av_Remark;
    }

    public void setAv_Remark(String av_Remark) {
        this.av_Remark = av_Remark;
    }
}

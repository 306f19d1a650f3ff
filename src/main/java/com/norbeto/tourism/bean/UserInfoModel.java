/*
 * Serializable bean holding a member's profile, account identifiers, contact details and a token,
 * all as strings with plain getters and setters. No serialVersionUID is declared, so Java computes
 * one from the class structure, and adding, removing or retyping fields changes it: previously
 * serialized instances would then fail to deserialize. No field is transient, so the token is
 * written along with everything else.
 */
package com.norbeto.tourism.bean;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    private String mb_Name;// 用户名字
    private String mb_PetName;// 昵称
    private String mb_ResidentialAddress;
    private String mb_Country;// 国家
    private String mb_Province;//省
    private String mb_City;//市
    private String mb_County;// 县

    private String mb_Elephant;// 大象号

    private String mb_tel;

    /**
     * The field is named sex, but its accessors are getMb_sex and setMb_sex, so tools that map by
     * field name and tools that map by getter name will see different property names.
     */
    private String sex;//性别

    private String     ma_ID ; //用户主键ID
    private String     ms_ID;//会员等级ID
    private String     sa_Email ;//邮箱地址
    private String     sa_ID;//登录名ID
    private String      sa_LoginName;//登录名称

    private String     sa_Mobile ;//用户手机号

    /**
     * Not transient, so it is part of the serialized form, like every other field here.
     */
    private String token;

    public String getMa_ID() {
        return ma_ID;
    }

    public void setMa_ID(String ma_ID) {
        this.ma_ID = ma_ID;
    }

    public String getMb_City() {
        return mb_City;
    }

    public void setMb_City(String mb_City) {
        this.mb_City = mb_City;
    }

    public String getMb_Country() {
        return mb_Country;
    }

    public void setMb_Country(String mb_Country) {
        this.mb_Country = mb_Country;
    }

    public String getMb_County() {
        return mb_County;
    }

    public void setMb_County(String mb_County) {
        this.mb_County = mb_County;
    }

    public String getMb_Elephant() {
        return mb_Elephant;
    }

    public void setMb_Elephant(String mb_Elephant) {
        this.mb_Elephant = mb_Elephant;
    }

    public String getMb_Name() {
        return mb_Name;
    }

    public void setMb_Name(String mb_Name) {
        this.mb_Name = mb_Name;
    }

    public String getMb_PetName() {
        return mb_PetName;
    }

    public void setMb_PetName(String mb_PetName) {
        this.mb_PetName = mb_PetName;
    }

    public String getMb_Province() {
        return mb_Province;
    }

    public void setMb_Province(String mb_Province) {
        this.mb_Province = mb_Province;
    }

    public String getMb_ResidentialAddress() {
        return mb_ResidentialAddress;
    }

    public void setMb_ResidentialAddress(String mb_ResidentialAddress) {
        this.mb_ResidentialAddress = mb_ResidentialAddress;
    }

    public String getMb_tel() {
        return mb_tel;
    }

    public void setMb_tel(String mb_tel) {
        this.mb_tel = mb_tel;
    }

    public String getMs_ID() {
        return ms_ID;
    }

    public void setMs_ID(String ms_ID) {
        this.ms_ID = ms_ID;
    }

    public String getSa_Email() {
        return sa_Email;
    }

    public void setSa_Email(String sa_Email) {
        this.sa_Email = sa_Email;
    }

    public String getSa_ID() {
        return sa_ID;
    }

    public void setSa_ID(String sa_ID) {
        this.sa_ID = sa_ID;
    }

    public String getSa_LoginName() {
        return sa_LoginName;
    }

    public void setSa_LoginName(String sa_LoginName) {
        this.sa_LoginName = sa_LoginName;
    }

    public String getSa_Mobile() {
        return sa_Mobile;
    }

    public void setSa_Mobile(String sa_Mobile) {
        this.sa_Mobile = sa_Mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
    /**
     * The accessor name does not match the field name; renaming either side changes the property
     * name seen by getter-based mapping.
     */
    public String getMb_sex() {
        return sex;
    }

    public void setMb_sex(String mb_sex) {
        sex = mb_sex;
    }
}

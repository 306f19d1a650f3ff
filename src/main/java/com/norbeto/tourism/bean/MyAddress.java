/*
 * Plain address record with public string fields that are read and written directly, without
 * accessors.
 */
package com.norbeto.tourism.bean;

/**
 * 用户的收货地址：收货人、电话、省市区、详细地址，ua_IsDefault 为 "1" 时是默认地址
 */
public class MyAddress {
    public String ua_ID;
    public String ua_Name;
    public String ua_Tel;
    public String ua_Area;
    public String ua_Address;
    public String ua_IsDefault;
}

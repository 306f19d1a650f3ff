/*
 * Generic response envelope: subclasses fix the content type, and IHttpListener judges success
 * from resultCode and reads msg as the error text.
 */
package com.norbeto.tourism.bean;

/**
 * 接口返回的统一结构：resultCode "0" 表示成功，msg 为提示信息，content 为数据
 */
public class ApiModel<T> {

    private T content;

    private String msg;

    private String resultCode;

    private boolean isvailable;

    public T getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isvailable() {
        return isvailable;
    }
}

package com.norbeto.tourism.bean;

/**
 * 登录、注册的返回：content 为用户信息，其中带有 token
 */
public class LoginModel extends ApiModel<UserInfoModel> {
}

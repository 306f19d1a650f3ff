/*
 * Acts as both response envelope and content, since it extends ApiModel of its own type.
 * getUserCenterModel returns the nested content instance. The user, order and phone getters return
 * whatever was parsed on the instance they are called on.
 */
package com.norbeto.tourism.bean;

/**
 * 我的：用户信息、各状态订单数、客服电话
 */
public class UserCenterModel extends ApiModel<UserCenterModel> {

    private UserInfoModel userinfo;

    private OrderInfoBean orderInfo;

    private String servicetele;

    public UserCenterModel getUserCenterModel() {
        return getContent();
    }

    public UserInfoModel getUserinfo() {
        return userinfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public String getServicetele() {
        return servicetele;
    }

    /**
     * 订单数：wf 未付款，yf 已付款，wc 已完成，ts 退款/售后
     */
    public static class OrderInfoBean {
        /**
         * The counts are kept as strings exactly as parsed, so they need parsing before any
         * arithmetic.
         */
        private String wf;
        private String yf;
        private String wc;
        private String ts;

        public String getWf() {
            return wf;
        }

        public String getYf() {
            return yf;
        }

        public String getWc() {
            return wc;
        }

        public String getTs() {
            return ts;
        }
    }
}

/*
 * Requests an access token from imccp-security/oauth/token with the OAuth 2 password grant. It
 * posts the username and password from loginAction together with the grant type and the client_id
 * and client_secret values. Unlike the other calls here, it uses a plain HttpListener with no
 * Activity and starts through startApiWithMoJing instead of startApi. No retry is made, and
 * success passes the parsed model on without a status check.
 */
package com.norbeto.tourism.net.apiserve;

import com.norbeto.tourism.bean.LoginMoJingModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.util.LogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录api
 */
public class UserLoginWithMoJingApi extends BaseRequest<LoginMoJingModel> {

    private String name = "";
    private String pwd = "";

    public UserLoginWithMoJingApi(final OnLoginListener loginListener) {
        super("imccp-security/oauth/token");
        // A failed login is reported once and not attempted again.
        setMaxRetryTimes(0);
        setHttpListener(new HttpListener<LoginMoJingModel>() {
            @Override
            public void onStart(AbstractRequest<LoginMoJingModel> request) {
                if (loginListener != null) {
                    loginListener.loginStart();
                }
            }

            @Override
            public void onSuccess(LoginMoJingModel data, Response<LoginMoJingModel> response) {
                super.onSuccess(data, response);
                // 响应中含有登录令牌，不输出响应内容
                LogUtil.d("UserLoginWithMoJingApi onSuccess");
                if (loginListener != null) {
                    // Any parsed reply, null included, is passed to loginSucceed; no status is
                    // checked here.
                    loginListener.loginSucceed(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<LoginMoJingModel> response) {
                super.onFailure(e, response);
                if (loginListener != null) {
                    // The listener gets only the exception's message.
                    loginListener.loginFailed(e.getMessage());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // grant_type "password" selects the OAuth 2 password grant, where the user's credentials
        // are exchanged directly for a token.
        params.put("grant_type","password");
        params.put("username", name);
        params.put("password", pwd);
        // The client_id and client_secret are posted as form values next to the user's
        // credentials.
        params.put("client_id","YOUR_CLIENT_ID");
        params.put("client_secret","YOUR_CLIENT_SECRET");
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public void loginAction(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
        // This request is sent through startApiWithMoJing, not the startApi used by the other
        // BaseRequest calls.
        startApiWithMoJing();
    }

    /**
     * loginStart runs from onStart; exactly one of loginSucceed or loginFailed follows.
     */
    public interface OnLoginListener {
        void loginStart();

        void loginSucceed(LoginMoJingModel data);

        void loginFailed(String errMsg);
    }
}

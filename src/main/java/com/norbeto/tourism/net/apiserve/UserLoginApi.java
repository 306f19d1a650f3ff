/*
 * Logs in at user/login by POST, with retries disabled and no cache. loginAction stores name and
 * password and starts the request in one call, so getParams sends the pair from the latest call.
 * The listener hears loginStart when the request begins. Then it gets loginSucceed with the parsed
 * model, or loginFailed with the text from getError() when the server rejects the login or the
 * request fails.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录，用户名与密码已由调用方 DES 加密
 */
public class UserLoginApi extends BaseRequest<LoginModel> {

    private String name = "";
    private String pwd = "";

    public UserLoginApi(Activity activity, final OnLoginListener loginListener) {
        super("user/login");
        // Zero retries means one login attempt sends the credentials only once.
        setMaxRetryTimes(0);
        setHttpListener(new IHttpListener<LoginModel>(activity) {
            @Override
            public void onStart(AbstractRequest<LoginModel> request) {
                loginListener.loginStart();
            }

            @Override
            public void onSuccess(LoginModel data, Response<LoginModel> response) {
                super.onSuccess(data, response);
                if (isSucceed()) {
                    loginListener.loginSucceed(data);
                } else {
                    loginListener.loginFailed(getError());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<LoginModel> response) {
                super.onFailure(e, response);
                loginListener.loginFailed(getError());
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("pwd", pwd);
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

    /**
     * Reusing one instance overwrites both fields before the new request starts; the values are
     * sent exactly as given.
     */
    public void loginAction(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
        startApi();
    }

    public interface OnLoginListener {
        void loginStart();

        void loginSucceed(LoginModel value);

        void loginFailed(String errorMsg);
    }
}

/*
 * Sends a phone-number registration as a single POST to user/regist and reports the outcome
 * through OnRegistListener. registAction stores phone, password and code in fields and then calls
 * startApi. getParams reads those fields when the request is built, so they must be set before the
 * request starts. The listener turns the HTTP callbacks into registStart on start, registSucceed
 * for a non-null parsed body, and registFailed with the base listener's error text for a null body
 * or a transport failure.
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
 * 手机号注册，成功时返回的用户信息带有 token；被拒绝时也交给 registSucceed，由调用方看 isvailable
 */
public class UserRegistApi extends BaseRequest<LoginModel> {

    /**
     * These start as empty strings, so a request built before registAction sends empty values
     * rather than null.
     */
    private String phone = "";
    private String pwd = "";
    private String code = "";

    public UserRegistApi(Activity activity, final OnRegistListener registListener) {
        super("user/regist");
        // Retries are off, so the first failure goes straight to registFailed.
        setMaxRetryTimes(0);
        setHttpListener(new IHttpListener<LoginModel>(activity) {
            @Override
            public void onStart(AbstractRequest<LoginModel> request) {
                registListener.registStart();
            }

            @Override
            public void onSuccess(LoginModel data, Response<LoginModel> response) {
                super.onSuccess(data, response);
                // Only a missing body counts as failure here. Any parsed model goes to
                // registSucceed, whatever its status.
                if (data == null) {
                    registListener.registFailed(getError());
                } else {
                    registListener.registSucceed(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<LoginModel> response) {
                super.onFailure(e, response);
                registListener.registFailed(getError());
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("code", code);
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
     * The values are stored before startApi because getParams reads these fields when the request
     * is built. Calling this again overwrites them and sends a new request.
     */
    public void registAction(String phone, String pwd, String code) {
        this.phone = phone;
        this.pwd = pwd;
        this.code = code;
        startApi();
    }

    public interface OnRegistListener {
        void registStart();

        void registSucceed(LoginModel model);

        void registFailed(String msg);
    }
}

/*
 * Base for POST requests that act on the logged-in user. Callers subclass it anonymously, add body
 * fields with chained put calls and then start it. getParams copies the collected fields and adds
 * the saved user_token, so the token is read when the request is sent, not when it is constructed.
 * Results reach OnResultListener: onSucceed only when the base listener reports success, otherwise
 * onFailed with its error text.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.norbeto.tourism.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * "我的"页里带登录 token 的接口（我的攻略、我的地址、意见反馈、注销账号）。
 * 抽象类：调用处写 new UserTokenApi<M>(...) {}，返回解析为 M
 */
public abstract class UserTokenApi<M extends ApiModel<?>> extends BaseRequest<M> {

    /**
     * Holds the fields gathered by put. getParams works on a copy, so the token is never stored in
     * this map.
     */
    private final Map<String, String> params = new HashMap<>();

    public UserTokenApi(Activity activity, String path, final OnResultListener<M> listener) {
        super(path);
        setMaxRetryTimes(0);
        setHttpListener(new IHttpListener<M>(activity) {
            @Override
            public void onSuccess(M data, Response<M> response) {
                super.onSuccess(data, response);
                // An HTTP success can still carry a rejected API result, so the base listener's
                // isSucceed chooses between the two callbacks.
                if (isSucceed()) {
                    listener.onSucceed(data);
                } else {
                    listener.onFailed(getError());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<M> response) {
                super.onFailure(e, response);
                listener.onFailed(getError());
            }
        });
    }

    /**
     * Returns this so calls can be chained. A repeated key keeps the latest value.
     */
    public UserTokenApi<M> put(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>(params);
        // The token is put last, so a caller-supplied "token" key is overwritten by the stored
        // value. With no login it is sent as an empty string.
        map.put("token", PreferenceUtils.getString("user_token", ""));
        return map;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public interface OnResultListener<M> {
        void onSucceed(M model);

        void onFailed(String msg);
    }
}

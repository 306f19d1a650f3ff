/*
 * Asks user/msg by POST for a verification code for one phone number, without cache or automatic
 * retry. getCodeAction stores the number and starts the request. onStart notifies the listener.
 * onSuccess splits on the base listener's isSucceed, and onFailure reports the base listener's
 * getError text.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户验证码api
 */
public class UserGetCodeApi extends BaseRequest<UserGetCodeApi.CodeModel> {

    private String phone = "";

    public UserGetCodeApi(Activity activity, final OnGetCodeAListener getCodeAListener) {
        super("user/msg");
        // Each getCodeAction sends exactly one request; a failed attempt is not repeated on its
        // own.
        setMaxRetryTimes(0);
        setHttpListener(new IHttpListener<UserGetCodeApi.CodeModel>(activity) {
            @Override
            public void onStart(AbstractRequest<CodeModel> request) {
                if (getCodeAListener != null) {
                    getCodeAListener.getCodeStart();
                }
            }

            @Override
            public void onSuccess(CodeModel data, Response<CodeModel> response) {
                super.onSuccess(data, response);
                // super.onSuccess runs before the check, and a delivered reply that isSucceed
                // rejects goes to getCodeFailed with getError.
                if (isSucceed()) {
                    if (getCodeAListener != null) {
                        getCodeAListener.getCodeSucceed(data);
                    }
                } else {
                    if (getCodeAListener != null) {
                        getCodeAListener.getCodeFailed(getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CodeModel> response) {
                super.onFailure(e, response);
                if (getCodeAListener != null) {
                    // A transport failure also reports getError from the base listener rather than
                    // the exception's message.
                    getCodeAListener.getCodeFailed(getError());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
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
     * The phone number is stored first because getParams reads it when the request is built.
     */
    public void getCodeAction(String phone) {
        this.phone = phone;
        startApi();
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing UserGetCodeApi.
     */
    public class CodeModel extends ApiModel<CodeModel> {
    }

    /**
     * getCodeFailed receives the same getError text for server-reported and transport failures.
     */
    public interface OnGetCodeAListener {
        void getCodeStart();

        void getCodeSucceed(CodeModel data);

        void getCodeFailed(String errMsg);
    }
}

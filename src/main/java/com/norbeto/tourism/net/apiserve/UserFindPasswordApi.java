/*
 * Resets a password through user/back by POST, posting phone, verification code and new password,
 * always from the network. findPawAction stores the three values and starts the request. The
 * callback reports a non-null body as success, and a null body or a transport error as failure.
 * Each listener call is skipped when no listener was given.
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

public class UserFindPasswordApi extends BaseRequest<UserFindPasswordApi.FindPawModel> {

    /**
     * The three fields are sent as-is and stay empty until findPawAction sets them.
     */
    private String phone = "";
    private String newpwd = "";
    private String code = "";

    public UserFindPasswordApi(Activity activity, final OnFindPawListener findPawListener) {
        super("user/back");
        setHttpListener(new IHttpListener<UserFindPasswordApi.FindPawModel>(activity) {

            @Override
            public void onStart(AbstractRequest<FindPawModel> request) {
                if (findPawListener != null) {
                    findPawListener.findPawStart();
                }
            }

            @Override
            public void onSuccess(FindPawModel data, Response<FindPawModel> response) {
                super.onSuccess(data, response);
                // A null body is reported as a failure, so the listener leaves its started state.
                if (data == null) {
                    if (findPawListener != null) {
                        findPawListener.findPawFailed();
                    }
                    return;
                }
                if (findPawListener != null) {
                    // isSucceed is not consulted here, so any non-null parsed body is reported as
                    // success.
                    findPawListener.findPawSucceed(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<FindPawModel> response) {
                super.onFailure(e, response);
                if (findPawListener != null) {
                    findPawListener.findPawFailed();
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        // The new password is sent under the key pwd.
        params.put("pwd", newpwd);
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
     * The arguments come in the order phone, code, newpwd, which differs from the field order.
     */
    public void findPawAction(String phone, String code, String newpwd) {
        this.phone = phone;
        this.newpwd = newpwd;
        this.code = code;
        startApi();
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing UserFindPasswordApi.
     */
    public class FindPawModel extends ApiModel<UserFindPasswordApi.FindPawModel> {
    }

    /**
     * findPawFailed carries no message, so callers cannot tell a null body from a transport error.
     */
    public interface OnFindPawListener {
        void findPawStart();

        void findPawSucceed(FindPawModel data);

        void findPawFailed();
    }
}

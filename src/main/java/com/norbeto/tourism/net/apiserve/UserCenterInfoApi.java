/*
 * Loads the signed-in user's personal center data from user/personal by POST. It sends the token
 * kept in preferences and uses CacheMode.CacheNet rather than NetOnly. onStart passes any model
 * the parser already holds to getInfoStart before the network result arrives. onSuccess and
 * onFailure then report through the base listener's isSucceed, getError and isUserTokennvalid, so
 * a failure always carries an error text and a token flag.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.norbeto.tourism.bean.UserCenterModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.norbeto.tourism.util.PreferenceUtils;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.Map;

public class UserCenterInfoApi extends BaseRequest<UserCenterModel> {

    public UserCenterInfoApi(Activity activity, final OnGetUserCenterInfo onGetUserCenterInfo) {
        super("user/personal");
        setHttpListener(new IHttpListener<UserCenterModel>(activity) {
            @Override
            public void onStart(AbstractRequest<UserCenterModel> request) {

                // onStart does not call super. When the parser holds nothing, getInfoStart is
                // skipped.
                UserCenterModel model = request.getDataParser().getData();
                if (onGetUserCenterInfo != null && model != null) {
                    onGetUserCenterInfo.getInfoStart(model.getUserCenterModel());
                }
            }

            @Override
            public void onSuccess(UserCenterModel data, Response<UserCenterModel> response) {
                super.onSuccess(data, response);
                // super.onSuccess runs before isSucceed is checked, so a delivered response can
                // still be reported as a failure.
                if (isSucceed()) {
                    if (onGetUserCenterInfo != null) {
                        onGetUserCenterInfo.getInfoSucceed(data.getUserCenterModel());
                    }
                } else {
                    if (onGetUserCenterInfo != null) {
                        // Both failure paths send the same pair from the base listener: the error
                        // text and the token flag.
                        onGetUserCenterInfo.getInfoFailed(getError(), isUserTokennvalid());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<UserCenterModel> response) {
                super.onFailure(e, response);
                if (onGetUserCenterInfo != null) {
                    onGetUserCenterInfo.getInfoFailed(getError(), isUserTokennvalid());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // An empty string is sent when nothing is stored under user_token.
        params.put("token", PreferenceUtils.getString("user_token", ""));
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.CacheNet;
    }

    /**
     * Takes no arguments because the token is read in getParams, not stored on this object.
     */
    public void getUserCenterInfo() {
        startApi();
    }

    /**
     * getInfoStart is called only when the parser already holds a model.
     */
    public interface OnGetUserCenterInfo {
        void getInfoStart(UserCenterModel model);

        void getInfoSucceed(UserCenterModel data);

        void getInfoFailed(String err, boolean tokenInvalid);
    }
}

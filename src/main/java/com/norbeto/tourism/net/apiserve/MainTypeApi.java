/*
 * Fetches the home-page icon entries from navigation/list by GET with type fixed to 2, bypassing
 * the cache; getTypeData starts the request. A successful response delivers its type list to
 * loadMainType without a null check. A failure or an unsuccessful answer triggers no callback. It
 * mirrors MainNavigationApi and differs only in the type value and the listener method.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.MainTypeModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页图标（an_Type 2）：名称、图标与链接
 */
public class MainTypeApi extends BaseRequest<MainTypeModel> {

    /**
     * This is the only value that separates this request from the navigation-bar request at the
     * same endpoint.
     */
    private static final String TYPE = "2";

    public MainTypeApi(Activity activity, final LoadMainType listener) {
        super("navigation/list");
        setHttpListener(new IHttpListener<MainTypeModel>(activity) {
            @Override
            public void onSuccess(MainTypeModel data, Response<MainTypeModel> response) {
                super.onSuccess(data, response);
                if (isSucceed()) {
                    // The delivered list holds MainTypeModel items, the same class the response is
                    // parsed into.
                    listener.loadMainType(data.getTypeList());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", TYPE);
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Get;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public void getTypeData() {
        startApi();
    }

    public interface LoadMainType {
        void loadMainType(List<MainTypeModel> navigationList);
    }
}

/*
 * Fetches the home navigation-bar entries from navigation/list by GET with type fixed to 1,
 * skipping the cache; getLoadMainNavigation starts the request. A successful response hands its
 * type list to loadMainNavigation without a null check. Unsuccessful answers and transport
 * failures give no callback. MainTypeApi uses the same endpoint and model with a different type.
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
 * 首页导航栏（an_Type 1）：名称、图标与链接
 */
public class MainNavigationApi extends BaseRequest<MainTypeModel> {

    /**
     * This value alone separates the request from MainTypeApi, which sends 2 to the same endpoint.
     */
    private static final String TYPE = "1";

    public MainNavigationApi(Activity activity, final LoadMainNavigation listener) {
        super("navigation/list");
        setHttpListener(new IHttpListener<MainTypeModel>(activity) {
            @Override
            public void onSuccess(MainTypeModel data, Response<MainTypeModel> response) {
                super.onSuccess(data, response);
                if (isSucceed()) {
                    // The response model doubles as the item type; each list entry is a
                    // MainTypeModel.
                    listener.loadMainNavigation(data.getTypeList());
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

    public void getLoadMainNavigation() {
        startApi();
    }

    public interface LoadMainNavigation {
        void loadMainNavigation(List<MainTypeModel> navigationList);
    }
}

/*
 * Loads the destination list from area/list with a parameterless GET that skips the cache.
 * loadAreaData is called only when the response counts as successful and carries a non-null area
 * list. Failures and missing lists produce no callback at all, so a caller waiting on Load must
 * cope with silence itself.
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.bean.FilterAreaModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目的地：城市及其下的区县
 */
public class FilterAreaApi extends BaseRequest<FilterAreaModel> {

    public FilterAreaApi(Context context, final Load listener) {
        super("area/list");
        setHttpListener(new IHttpListener<FilterAreaModel>(null) {
            @Override
            public void onSuccess(FilterAreaModel data, Response<FilterAreaModel> response) {
                // The base handling runs before isSucceed() is read. A non-null but empty list
                // still passes the check and is delivered.
                super.onSuccess(data, response);
                if (isSucceed() && data.getAreas() != null) {
                    listener.loadAreaData(data.getAreas());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Get;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public interface Load {
        void loadAreaData(List<FilterArea> areas);
    }
}

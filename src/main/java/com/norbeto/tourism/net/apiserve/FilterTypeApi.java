/*
 * Fetches the filter options for one category from filter/type by GET without cache. The category
 * is keyed by the spcid given through setSpcid. A successful response with a non-null filter
 * object goes to loadFilterTypeData. Any other outcome, including a transport failure, produces no
 * callback.
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.FilterType;
import com.norbeto.tourism.bean.FilterTypeModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个分类（spcid）的筛选条件：属性、星级与排序
 */
public class FilterTypeApi extends BaseRequest<FilterTypeModel> {

    /**
     * Stays empty until setSpcid is called; getParams sends whatever value is current, an empty
     * one included.
     */
    private String spcid = "";

    public FilterTypeApi(Context context, final Load listener) {
        super("filter/type");
        setHttpListener(new IHttpListener<FilterTypeModel>(null) {
            @Override
            public void onSuccess(FilterTypeModel data, Response<FilterTypeModel> response) {
                super.onSuccess(data, response);
                // The listener never receives null: a missing filter object is simply not
                // reported.
                if (isSucceed() && data.getFilterType() != null) {
                    listener.loadFilterTypeData(data.getFilterType());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("spcid", spcid);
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

    public void setSpcid(String spcid) {
        this.spcid = spcid;
    }

    public interface Load {
        void loadFilterTypeData(FilterType filterType);
    }
}

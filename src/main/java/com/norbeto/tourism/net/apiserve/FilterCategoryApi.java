/*
 * Fetches the categories for one type from category/list by GET without cache. The type comes from
 * setType and defaults to an empty string. Only a successful response with a non-empty list
 * reaches loadCategoryData; a null list, an empty list or a failed request leaves the listener
 * uncalled.
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.Category;
import com.norbeto.tourism.bean.CategoryModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某一类型（如周边的 "play"、搜索的 "search"）下的分类
 */
public class FilterCategoryApi extends BaseRequest<CategoryModel> {

    /**
     * Sent as-is by getParams, so an unset type goes out as an empty value rather than being left
     * out.
     */
    private String type = "";

    public FilterCategoryApi(Context context, final Load listener) {
        super("category/list");
        setHttpListener(new IHttpListener<CategoryModel>(null) {
            @Override
            public void onSuccess(CategoryModel data, Response<CategoryModel> response) {
                super.onSuccess(data, response);
                // Unlike area loading, an empty list counts as no data here and is not delivered.
                if (isSucceed() && data.getCategorys() != null && data.getCategorys().size() != 0) {
                    listener.loadCategoryData(data.getCategorys());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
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

    /**
     * getParams reads the field when it builds the map, so the value set at that moment is the one
     * sent.
     */
    public void setType(String type) {
        this.type = type;
    }

    public interface Load {
        void loadCategoryData(List<Category> categories);
    }
}

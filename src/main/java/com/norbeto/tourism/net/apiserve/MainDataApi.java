/*
 * Loads a template page for any page code from template/area with a cache-free GET; the code is
 * supplied through setData. Each response ends in one listener call. addSucceed receives the area
 * list. addFailed receives the error text and a flag: false when the server answered
 * unsuccessfully, true when the request itself failed.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.bean.TemplateAreaContentModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按页面代码（如 "app_gwsvideo"）取模板页面，内容为页面及其下的版块
 */
public class MainDataApi extends BaseRequest<TemplateAreaContentModel> {

    private String code = "";

    public MainDataApi(Activity activity, final OnDataBackListener listener) {
        super("template/area");
        setHttpListener(new IHttpListener<TemplateAreaContentModel>(activity) {
            @Override
            public void onSuccess(TemplateAreaContentModel data, Response<TemplateAreaContentModel> response) {
                super.onSuccess(data, response);
                if (isSucceed()) {
                    // The full area list is passed on without a null check, unlike the fixed-code
                    // loaders that pick one child list.
                    listener.addSucceed(data.getAreaList());
                } else {
                    // false marks a server-side rejection, letting the listener tell it apart from
                    // a connectivity problem.
                    listener.addFailed(getError(), false);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TemplateAreaContentModel> response) {
                super.onFailure(e, response);
                // true marks a failure of the request itself.
                listener.addFailed(getError(), true);
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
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
     * Despite its name, this only sets the page code sent as the code parameter.
     */
    public void setData(String code) {
        this.code = code;
    }

    public interface OnDataBackListener {
        void addSucceed(List<TemplateAreaContent> list);

        void addFailed(String msg, boolean isNetworkError);
    }
}

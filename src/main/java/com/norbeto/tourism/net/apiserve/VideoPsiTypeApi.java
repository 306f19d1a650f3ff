/*
 * Fetches which video category to open first for a given pid, with a GET to productsub/type, and
 * passes the integer content to OnGetVideoPsiType. getVideoPsiType stores pid and starts the
 * request, and getParams reads that field. Only a successful response with non-null content calls
 * back; failures and empty content produce no callback.
 */
package com.norbeto.tourism.net.apiserve;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 景区视频先打开的一类（psi_Type：2 精彩、4 专访、6 活动）
 */
public class VideoPsiTypeApi extends BaseRequest<VideoPsiTypeApi.PsiTypeModel> {

    private String pid = "";

    public VideoPsiTypeApi(final OnGetVideoPsiType listener) {
        super("productsub/type");
        setHttpListener(new IHttpListener<PsiTypeModel>(null) {
            @Override
            public void onSuccess(PsiTypeModel data, Response<PsiTypeModel> response) {
                super.onSuccess(data, response);
                // The null check matters because content is an Integer that is unboxed into the
                // int callback argument, and unboxing null would throw.
                if (isSucceed() && data.getContent() != null) {
                    listener.onGetVideoPsiTypeSucceed(data.getContent());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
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
     * pid is overwritten before startApi, since getParams reads it when the request is built.
     */
    public void getVideoPsiType(String pid) {
        this.pid = pid;
        startApi();
    }

    /**
     * Fixes the response content type to Integer.
     */
    public static class PsiTypeModel extends ApiModel<Integer> {
    }

    public interface OnGetVideoPsiType {
        void onGetVideoPsiTypeSucceed(int psiType);
    }
}

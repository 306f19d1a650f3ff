/*
 * Loads the banner list for one position code with an uncached GET. getBannerData stores the code
 * and starts the request, and getParams then sends it. A successful response hands the banner
 * nodes to the listener.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.bean.BannerModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告位的轮播图，code 如 "app_first"、"app_startpage"
 */
public class BannerApi extends BaseRequest<BannerModel> {

    /**
     * Empty until getBannerData sets it; each call replaces the code on this instance.
     */
    private String code = "";

    public BannerApi(Activity activity, final LoadBannerListener listener) {
        super("banner/list");
        setHttpListener(new IHttpListener<BannerModel>(activity) {
            @Override
            public void onSuccess(BannerModel data, Response<BannerModel> response) {
                super.onSuccess(data, response);
                // Only success reaches the listener; failed or non-"0" responses produce no
                // callback at all.
                if (isSucceed()) {
                    listener.loadBanner(data.getBannerList());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when startApi runs, after getBannerData has set the code.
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

    public void getBannerData(String code) {
        this.code = code;
        startApi();
    }

    public interface LoadBannerListener {
        void loadBanner(List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> banners);
    }
}

/*
 * Fetches the newest notices for the home-page ticker from notice/list by a POST that skips the
 * cache, always asking for the first five items of one fixed column. getNoticeData starts the
 * request. A successful response passes its notice list to loadNotice without a null check; other
 * outcomes give no callback.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.MainNoticeModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页滚动的资讯：资讯列表（spcid 10，与资讯页第一栏相同）的最新几条
 */
public class MainNoticeApi extends BaseRequest<MainNoticeModel> {

    private static final String SPCID = "10";

    /**
     * Page size; together with offset 0 the request covers items 0 through 4.
     */
    private static final int COUNT = 5;

    public MainNoticeApi(Activity activity, final LoadMainNotice listener) {
        super("notice/list");
        setHttpListener(new IHttpListener<MainNoticeModel>(activity) {
            @Override
            public void onSuccess(MainNoticeModel data, Response<MainNoticeModel> response) {
                super.onSuccess(data, response);
                if (isSucceed()) {
                    listener.loadNotice(data.getNoticeList());
                }
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("spcid", SPCID);
        params.put("count", String.valueOf(COUNT));
        // The offset is fixed at zero and never advances, unlike the paged list loaders.
        params.put("index", "0");
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        // Sent as POST, while the other fixed lookups in this package mostly use GET.
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public void getNoticeData() {
        startApi();
    }

    public interface LoadMainNotice {
        void loadNotice(List<MainNoticeModel> lists);
    }
}

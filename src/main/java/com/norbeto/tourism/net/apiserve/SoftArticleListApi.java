/*
 * Loads a paged article list from notice/list by POST for the category held in spcid, always from
 * the network. setSpcid stores the category, and getSoftArticleList sets the refresh flag, moves
 * the page counter and derives the offset before starting. The callback forwards each page and
 * ends loading on a null body or a page shorter than count. A short page or a failure steps the
 * counter back, so the next load-more repeats the same offset.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.norbeto.tourism.bean.SoftArticleModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 软文列表api
 */
public class SoftArticleListApi extends BaseRequest<SoftArticleModel> {

    /**
     * Sent as-is in every request; it stays empty until setSpcid is called.
     */
    private String spcid = "";

    /*
      * 每页条数
      */
    private int count = 20;

    /*
     * 请求页索引
     */
    private int index = 0;

    /*
     * 请求页数索引
     */
    private int pager = 0;

    /*
     * 加载数据标记
     */
    private boolean isRefresh = true;

    public SoftArticleListApi(Activity activity, final OnGetSoftArticleListListener listener) {
        super("notice/list");

        setHttpListener(new IHttpListener<SoftArticleModel>(activity) {
            @Override
            public void onStart(AbstractRequest<SoftArticleModel> request) {

            }

            @Override
            public void onSuccess(SoftArticleModel data, Response<SoftArticleModel> response) {
                super.onSuccess(data, response);
                if (data == null) {
                    // As in the other list calls, a null body ends loading.
                    listener.onLoadComplete();
                    return;
                }
                // isRefresh comes from the latest getSoftArticleList call.
                listener.onLoadData(isRefresh, data.getSoftArticleList());

                // 如果返回数据不足一页
                if (data.getSoftArticleList().size() < count) {
                    // With count 20, a 12-item reply ends the list; stepping pager back keeps a
                    // later load-more on the same offset.
                    pager--;
                    listener.onLoadComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SoftArticleModel> response) {
                super.onFailure(e, response);
                listener.failed();
                // Rolls back the increment from a failed load-more.
                pager--;
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("spcid", spcid);
        params.put("count", String.valueOf(count));
        // The page size here is 20, so the second page starts at index 20.
        params.put("index", String.valueOf(index));
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public void setSpcid(String spcid) {
        this.spcid = spcid;
    }

    /**
     * 联网获取软文列表数据
     */
    public void getSoftArticleList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {  // 刷新数据
            pager = 0;
        } else {  // 加载更多数据
            pager++;
        }
        // Refresh gives index 0; each load-more adds 20, for example pager 2 gives index 40.
        index = pager * count;
        startApi();
    }

    /**
     * 软文列表返回内容监听
     */
    public interface OnGetSoftArticleListListener {
        /**
         * onLoadData gets each page, onLoadComplete the end of data, failed a transport error.
         */
        void onLoadData(boolean isRefresh, List<SoftArticleModel> data);

        void onLoadComplete();    // 数据加载完毕

        void failed(); // 请求失败
    }
}

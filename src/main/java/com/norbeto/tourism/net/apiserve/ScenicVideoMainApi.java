/*
 * Pages through the scenic video home list from product/video by GET, without using the cache.
 * getScenicVideoMainData asks for the unfiltered list and getScenicVideoMainDataWithSearch for a
 * filtered one. Both store the refresh flag, step the page counter and turn it into an item offset
 * before starting the request. The shared callback passes each page to the listener. On a short
 * page or a failure it steps the counter back, so the next load-more repeats the same offset.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.norbeto.tourism.bean.VideoAllListModel;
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
 * 景点视频主界面
 */
public class ScenicVideoMainApi extends BaseRequest<VideoAllListModel> {

    /*
     * 每页加载条数
     */
    private static final int COUNT = 10;

    /*
     * 请求页索引
     */
    private int index = 0;

    /*
     * 请求页数索引
     */
    private int pager = 0;

    /*
     * 条件选择
     */
    private String condition = "";

    /*
     * 加载数据标记
     */
    private boolean isRefresh = true;

    public ScenicVideoMainApi(Activity activity, final OnScenicVideoMainDataListener listener) {
        super("product/video");

        setHttpListener(new IHttpListener<VideoAllListModel>(activity) {
            @Override
            public void onStart(AbstractRequest<VideoAllListModel> request) {

            }

            @Override
            public void onSuccess(VideoAllListModel data, Response<VideoAllListModel> response) {
                super.onSuccess(data, response);
                if (data == null) {
                    listener.onLoadComplete();
                    return;
                }
                // isRefresh is the value stored by whichever getter started this request.
                listener.onLoadData(isRefresh, data.getScenicList());

                // 如果返回数据不足一页
                if (data.getScenicList().size() < COUNT) {
                    // A reply shorter than COUNT marks the end. Pager goes back one: a 7-item
                    // reply at pager 1 returns pager to 0, so a further load-more asks for index
                    // 10 again.
                    pager--;
                    listener.onLoadComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VideoAllListModel> response) {
                super.onFailure(e, response);
                listener.failed();
                // Undoes the increment from a load-more so the same page can be requested again.
                pager--;
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        // The condition is sent even when empty, so the server always receives the key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("count", String.valueOf(COUNT));
        params.put("index", String.valueOf(index));
        params.put("condition", condition);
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
     * 带收索条件获取景点视频首页数据
     *
     * @param condition 收索条件
     * @param isRefresh 是否是刷新
     */
    public void getScenicVideoMainDataWithSearch(String condition, boolean isRefresh) {
        this.condition = condition;
        this.isRefresh = isRefresh;
        if (isRefresh) {  // 刷新数据
            pager = 0;
        } else {  // 加载更多数据
            pager++;
        }
        // Only isRefresh resets pager, so a load-more with a new condition continues from the old
        // page count.
        index = pager * COUNT;
        startApi();
    }

    /**
     * 无条件获取景点视频首页数据
     *
     * @param isRefresh 是否是刷新
     */
    public void getScenicVideoMainData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // Clears any earlier search so this call never inherits a condition from
        // getScenicVideoMainDataWithSearch.
        this.condition = "";
        if (isRefresh) {  // 刷新数据
            pager = 0;
        } else {  // 加载更多数据
            pager++;
        }
        index = pager * COUNT;
        startApi();
    }

    /**
     * onLoadComplete covers both a null body and a short page; failed covers transport errors.
     */
    public interface OnScenicVideoMainDataListener {
        void onLoadData(boolean isRefresh, List<VideoAllListModel> data);

        void onLoadComplete();    // 数据加载完毕

        void failed(); // 请求失败
    }
}

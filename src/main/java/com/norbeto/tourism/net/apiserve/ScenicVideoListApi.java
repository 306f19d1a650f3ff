/*
 * Fetches a scenic spot's video list one page at a time from productsub/sublist by POST, always
 * from the network. A caller first calls setParams for the spot id and type, which also captures
 * the app's current location if one is known. It then calls getVideoList or searchVideos, which
 * move the page counter, derive the item offset and start the request. The callback reads the
 * isRefresh flag and pager left by the last call and forwards the page to the listener. It steps
 * the counter back on a short page or a failure, so the next load-more asks for the same offset
 * again.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.norbeto.tourism.App;
import com.norbeto.tourism.bean.VideoModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.norbeto.tourism.util.LogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 景点视频列表
 */
public class ScenicVideoListApi extends BaseRequest<VideoModel> {

    /*
      * 每页加载条数
      */
    private static final int COUNT = 10;

    /*
     * 请求页数索引
     */
    private int pager = 0;

    /*
     * 请求页索引
     */
    private int index = 0;

    /*
     * 加载数据标记
     */
    private boolean isRefresh;

    /*
     * 景点ID
     */
    private String pid = "";

    /*
     * 类型
     */
    private int type = 2;

    /*
     * 条件选择
     */
    private String condition = "";

    /*
     * 纬度
     */
    private double latitude;

    /*
     * 经度
     */
    private double longitude;

    public ScenicVideoListApi(Activity activity, final OnGetVideoListListener listener) {
        super("productsub/sublist");

        setHttpListener(new IHttpListener<VideoModel>(activity) {
            @Override
            public void onStart(AbstractRequest<VideoModel> request) {

            }

            @Override
            public void onSuccess(VideoModel data, Response<VideoModel> response) {
                super.onSuccess(data, response);
                LogUtil.d("ScenicVideoListApi onSuccess");
                if (data == null) {
                    listener.onLoadComplete();
                    return;
                }
                // The page is delivered before the short-page check, so a final partial page still
                // reaches the listener; isRefresh is the flag stored by the call that started this
                // request.
                listener.onLoadData(isRefresh, data.getVideoList());

                // 如果返回数据不足一页
                if (data.getVideoList().size() < COUNT) {
                    // Fewer than COUNT items ends the list. Undoing the increment keeps the offset
                    // on this page: pager 2 gives index 20, a 4-item reply drops pager to 1, and
                    // the next load-more asks for index 20 again.
                    pager--;
                    listener.onLoadComplete();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VideoModel> response) {
                super.onFailure(e, response);
                listener.failed();
                // Rolls back the step made by getVideoList, so retrying load-more repeats the same
                // offset.
                pager--;
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        // Latitude and longitude go out as 0.0 until setParams has found a location, since the
        // fields keep their default.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        params.put("count", String.valueOf(COUNT));
        params.put("index", String.valueOf(index));
        params.put("type", String.valueOf(type));
        params.put("condition", condition);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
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

    public void setParams(String pid, int type) {
        this.pid = pid;
        this.type = type;
        // With no location, the coordinates from an earlier call, or 0.0 if there was none, are
        // kept.
        BDLocation location = App.getInstance().getLoacation();
        if (location == null) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * 景点列表收索
     *
     * @param condition 收索条件
     */
    public void searchVideos(String condition) {
        // The condition stays set for later getVideoList calls until replaced; a search always
        // restarts from the first page.
        this.condition = condition;
        getVideoList(true);
    }

    /**
     * 联网获取视频列表数据
     */
    public void getVideoList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {  // 刷新数据
            pager = 0;
        } else {  // 加载更多数据
            pager++;
        }
        // index is an item offset, not a page number: with COUNT 10, a refresh gives pager 0 and
        // index 0, and three load-mores later pager 3 gives index 30.
        index = pager * COUNT;
        startApi();
    }

    /**
     * onLoadData gets each page; onLoadComplete signals a null body or a short page; failed
     * signals a transport error.
     */
    public interface OnGetVideoListListener {
        void onLoadData(boolean isRefresh, List<VideoModel> data);

        void onLoadComplete();    // 数据加载完毕

        void failed(); // 请求失败
    }
}

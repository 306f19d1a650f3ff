/*
 * Pages through the "productsub/sublist" endpoint ten items at a time for one type and an optional
 * product id, and reports the results to a callback supplied by the caller. Callers drive it
 * through getData. A refresh resets to page zero and a load-more moves forward one page, and
 * getParams reads the resulting offset into the POST body. Both constructors install an identical
 * listener that passes data to the callback when the request starts and again on success. A short
 * or null list signals the end of the data, and a failed load-more rolls the page counter back.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;
import android.util.Log;

import com.norbeto.tourism.bean.VideoDetailItemModel;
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

public class VideoDetailApi extends BaseRequest<VideoDetailItemModel> {

    /**
     * Page size sent as "count". A returned list shorter than this is also treated as the last
     * page.
     */
    private static final int COUNT = 10;
    private Activity mActivity;

    private String mType;

    private VideoDetailCallBackListener onDetailCallBackListener;

    /**
     * Item offset sent to the server, recomputed as page * COUNT by each getData call.
     */
    private int index = 0;
    private int page = 0;
    /**
     * The three-argument constructor does not set this, so "pid" is still sent, holding this
     * initial value.
     */
    private String mVideo = "";

    public VideoDetailApi(Activity activity, String video, String type, final VideoDetailCallBackListener onDetailCallBackListener) {
        super("productsub/sublist");
        mActivity = activity;
        mType = type;
        mVideo = video;
        this.onDetailCallBackListener = onDetailCallBackListener;

        Log.e("-----------------", "http://www.tourism.example:8081/appInterface/productsub/sublist");

        // The callbacks read isRefresh and page from the enclosing instance, so they reflect the
        // most recent getData call.
        setHttpListener(new IHttpListener<VideoDetailItemModel>(mActivity) {

            @Override
            public void onStart(AbstractRequest<VideoDetailItemModel> request) {
                super.onStart(request);
                // Whatever data the request's parser already holds when the request starts is
                // handed to the callback before the response arrives.
                VideoDetailItemModel recommend = request.getDataParser().getData();
                if (onDetailCallBackListener != null && recommend != null) {
                    if (recommend == null) {
                        onDetailCallBackListener.onLoadComplete();
                    } else {
                        onDetailCallBackListener.onLoadData(isRefresh, recommend.getVideoDetailItemModelList());
                    }
                }
            }

            @Override
            public void onSuccess(VideoDetailItemModel recommend, Response<VideoDetailItemModel> res) {
                super.onSuccess(recommend, res);
                LogUtil.e(res.resToString());
                // A response that arrives but is not flagged as succeeded is handled the same way
                // as a network failure.
                if (isSucceed()) {
                    if (onDetailCallBackListener != null) {
                        if (recommend.getVideoDetailItemModelList() == null) {
                            onDetailCallBackListener.onLoadComplete();
                        } else {
                            onDetailCallBackListener.onLoadData(isRefresh, recommend.getVideoDetailItemModelList());
                            // Fewer than COUNT items, for example 7 of 10, means no further page
                            // exists, so the end is signalled right after those items are
                            // delivered.
                            if (recommend.getVideoDetailItemModelList().size() < COUNT) onDetailCallBackListener.onLoadComplete();
                        }
                    }
                } else {
                    // Undoing the increment made in getData keeps the next load-more on the same
                    // page.
                    if (!isRefresh) page--;
                    onDetailCallBackListener.failed();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VideoDetailItemModel> res) {
                super.onFailure(e, res);
                // A failed load-more asks for the same page next time.
                if (!isRefresh) page--;
                onDetailCallBackListener.failed();
            }
        });
    }

    /**
     * Variant without a product id. The listener it installs behaves the same as the one in the
     * other constructor.
     */
    public VideoDetailApi(Activity activity, String type, final VideoDetailCallBackListener onDetailCallBackListener) {
        super("productsub/sublist");
        Log.e("-----------------", "http://www.tourism.example:8081/appInterface/productsub/sublist");
        mActivity = activity;
        mType = type;
        this.onDetailCallBackListener = onDetailCallBackListener;
        setHttpListener(new IHttpListener<VideoDetailItemModel>(mActivity) {

            @Override
            public void onStart(AbstractRequest<VideoDetailItemModel> request) {
                super.onStart(request);
                VideoDetailItemModel recommend = request.getDataParser().getData();
                if (onDetailCallBackListener != null && recommend != null) {
                    if (recommend == null) {
                        onDetailCallBackListener.onLoadComplete();
                    } else {
                        onDetailCallBackListener.onLoadData(isRefresh, recommend.getVideoDetailItemModelList());
                    }
                }
            }

            @Override
            public void onSuccess(VideoDetailItemModel recommend, Response<VideoDetailItemModel> res) {
                super.onSuccess(recommend, res);
                LogUtil.e(res.resToString());
                if (isSucceed()) {
                    if (onDetailCallBackListener != null) {
                        if (recommend.getVideoDetailItemModelList() == null) {
                            onDetailCallBackListener.onLoadComplete();
                        } else {
                            onDetailCallBackListener.onLoadData(isRefresh, recommend.getVideoDetailItemModelList());
                            if (recommend.getVideoDetailItemModelList().size() < COUNT) onDetailCallBackListener.onLoadComplete();
                        }
                    }
                } else {
                    if (!isRefresh) page--;
                    onDetailCallBackListener.failed();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<VideoDetailItemModel> res) {
                super.onFailure(e, res);
                // A failed load-more asks for the same page next time.
                if (!isRefresh) page--;
                onDetailCallBackListener.failed();
            }
        });
    }

    /**
     * Built from the current fields when the request asks for its parameters, so index is the
     * value set by the latest getData.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> headMap = new HashMap<>();
        headMap.put("pid", mVideo);
        headMap.put("count", String.valueOf(COUNT));
        headMap.put("index", String.valueOf(index));
        headMap.put("type", mType);
        return headMap;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    /**
     * Starts as true, so a request run before any getData call is treated as a refresh.
     */
    private boolean isRefresh = true;

    /**
     * Example: a refresh gives page 0 and index 0, and two load-mores then give page 2 and index
     * 20. If that second load-more fails, page drops back to 1, so the retry asks for index 20
     * again.
     */
    public void getData(boolean isRefresh) {
        this.isRefresh = isRefresh;

        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }

        index = page * COUNT;

        startApi();
    }


    /**
     * Each batch arrives with the refresh flag, so the receiver can tell a first page from an
     * appended one.
     */
    public interface VideoDetailCallBackListener {
        void onLoadData(boolean isRefresh, List<VideoDetailItemModel> tips);

        void onLoadComplete();

        void failed();
    }

    @Override
    public CacheMode getCacheMode() {
        return null;
    }
}

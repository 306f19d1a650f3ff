/*
 * Pages through keyword search results at notice/search by POST, adding an item offset and a page
 * size of five to the caller's filter map. index counts delivered pages and advances only after a
 * successful page, so it sets the offset of the next call. The end is judged from page size alone,
 * not from a total count. Missing or empty later results go to loadEmpty, and server or network
 * failures to loadFail.
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.SoftArticleModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 带关键词的软文列表，按与周边相同的筛选参数分页；不足一页即到底，
 * 每次成功后页索引前进一页，setIndex(0) 从第一页重新开始
 */
public class PeripheryApiWithKey extends BaseRequest<SoftArticleModel> {

    private static final int COUNT = 5;

    private int index = 0;

    private Map<String, String> params = new HashMap<>();

    public PeripheryApiWithKey(final Context context, final LoadListData listener) {
        super("notice/search");
        setHttpListener(new IHttpListener<SoftArticleModel>(null) {
            @Override
            public void onSuccess(SoftArticleModel data, Response<SoftArticleModel> response) {
                super.onSuccess(data, response);
                if (!isSucceed()) {
                    listener.loadFail(getError());
                    return;
                }
                // A null list is empty on any page. An empty first page still reaches
                // loadPeripheryData, with hasMore false and isFirstPage true.
                if (data.getSoftArticleList() == null || (index > 0 && data.getSoftArticleList().size() == 0)) {
                    listener.loadEmpty();
                    return;
                }
                boolean isFirstPage = index == 0;
                index++;
                // A full page of 5 reports hasMore true. With exactly ten results, the third
                // request comes back empty and ends in loadEmpty. A page of 3 reports false.
                listener.loadPeripheryData(data.getSoftArticleList().size() == COUNT, isFirstPage, data);
            }

            @Override
            public void onFailure(HttpException e, Response<SoftArticleModel> response) {
                super.onFailure(e, response);
                listener.loadFail(context.getString(R.string.net_work_error));
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>(params);
        // The offset works as in the product list: index 3 sends index=15, count=5.
        map.put("index", String.valueOf(index * COUNT));
        map.put("count", String.valueOf(COUNT));
        return map;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    /**
     * Reset to 0 to start over; any other value jumps to that page's offset.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public interface LoadListData {
        /**
         * Receives the whole response model rather than only its list.
         */
        void loadPeripheryData(boolean hasMore, boolean isFirstPage, SoftArticleModel softApi);

        void loadFail(String msg);

        void loadEmpty();
    }
}

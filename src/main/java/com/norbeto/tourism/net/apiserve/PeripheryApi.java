/*
 * Pages through the surrounding-product list at product/list by POST, combining the caller's
 * filter map with an item offset and a fixed page size of five. index counts pages already
 * delivered: getParams turns it into an offset, and each delivered page advances it by one. The
 * listener gets loadPeripheryData with a has-more flag and a first-page flag. It gets loadEmpty
 * for no data or an empty later page, and loadFail for a rejected answer or a network error.
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Periphery;
import com.norbeto.tourism.bean.PeripheryModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 周边产品列表，按筛选参数（condition、spcid、tdid、paid、sdid、order、经纬度）分页；
 * 每次成功后页索引前进一页，setIndex(0) 从第一页重新开始
 */
public class PeripheryApi extends BaseRequest<PeripheryModel> {

    private static final int COUNT = 5;

    /**
     * This is a page counter, not an item offset. It only advances on a delivered page, so after a
     * failure the next request asks for the same page again.
     */
    private int index = 0;

    private Map<String, String> params = new HashMap<>();

    public PeripheryApi(final Context context, final LoadListData listener) {
        super("product/list");
        setHttpListener(new IHttpListener<PeripheryModel>(null) {
            @Override
            public void onSuccess(PeripheryModel data, Response<PeripheryModel> response) {
                super.onSuccess(data, response);
                if (!isSucceed()) {
                    listener.loadFail(getError());
                    return;
                }
                Periphery periphery = data.getPeriphery();
                // A null result is empty on any page. An empty item list on the first page is
                // still delivered, with isRefresh true.
                if (periphery == null || (index > 0 && periphery.getItems().size() == 0)) {
                    listener.loadEmpty();
                    return;
                }
                // Captured before the increment so it describes the page just received.
                boolean isRefresh = index == 0;
                index++;
                // Example with a total count of 12: after page one index is 1, and 5 < 12 means
                // more remain. After page three index is 3, and 15 < 12 is false, which ends the
                // list.
                listener.loadPeripheryData(index * COUNT < periphery.getCount(), isRefresh, periphery);
            }

            @Override
            public void onFailure(HttpException e, Response<PeripheryModel> response) {
                super.onFailure(e, response);
                listener.loadFail(context.getString(R.string.net_work_error));
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>(params);
        // The offset is in items: index 2 sends index=10 with count=5.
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
     * Passing 0 restarts from the first page; the next success then reports isRefresh true.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setParams(Map<String, String> params) {
        // The map is held by reference and copied in getParams, so changes the caller makes later
        // show up in the next request.
        this.params = params;
    }

    public interface LoadListData {
        void loadPeripheryData(boolean hasMore, boolean isRefresh, Periphery periphery);

        void loadFail(String msg);

        void loadEmpty();
    }
}

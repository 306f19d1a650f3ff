/*
 * Loads the discover-page template blocks from template/area by a GET with code fixed to app_find;
 * getFindAreaData starts it. On success the child list stored under that same code is looked up in
 * the response. A non-null list goes to loadFindArea. An unsuccessful answer, a missing list and a
 * transport failure all go to loadFailed with the text from getError().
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
 * 发现页模板（页面代码 app_find）的版块
 */
public class FindAreaDataApi extends BaseRequest<TemplateAreaContentModel> {

    /**
     * This one constant is both the request parameter and the key that picks the blocks out of the
     * response, so the two stay in step.
     */
    private static final String CODE = "app_find";

    public FindAreaDataApi(Activity activity, final LoadFindArea listener) {
        super("template/area");
        setHttpListener(new IHttpListener<TemplateAreaContentModel>(activity) {
            @Override
            public void onSuccess(TemplateAreaContentModel data, Response<TemplateAreaContentModel> response) {
                super.onSuccess(data, response);
                // A missing list is reported as a failure, not as empty content.
                if (!isSucceed() || data.getAreChildList(CODE) == null) {
                    listener.loadFailed(getError());
                    return;
                }
                listener.loadFindArea(data.getAreChildList(CODE));
            }

            @Override
            public void onFailure(HttpException e, Response<TemplateAreaContentModel> response) {
                super.onFailure(e, response);
                // The base failure handling runs first, and getError() is read after it.
                listener.loadFailed(getError());
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", CODE);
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
     * Starts the request; nothing needs to be set beforehand because every parameter is fixed.
     */
    public void getFindAreaData() {
        startApi();
    }

    public interface LoadFindArea {
        void loadFindArea(List<TemplateAreaContent> mTemplateAreaContents);

        void loadFailed(String message);
    }
}

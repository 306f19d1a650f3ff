/*
 * Asks skin/info for the current skin with a GET that sends no parameters and always goes to the
 * network, and passes the result to an OnGetSkinInfoListener. On success the SkinModel envelope is
 * unwrapped to its SkinInfo content. An empty body and a failed request both reach the listener as
 * null, so callers must treat null as "no skin information".
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前皮肤：皮肤名 skinname（"android_default" 为默认皮肤）与皮肤包所在路径 skinurl
 */
public class CheckSkinApi extends BaseRequest<CheckSkinApi.SkinModel> {

    public CheckSkinApi(Context context, final OnGetSkinInfoListener listener) {
        super("skin/info");
        setHttpListener(new HttpListener<SkinModel>() {
            @Override
            public void onSuccess(SkinModel data, Response<SkinModel> response) {
                // A null body is turned into a null skin rather than being dereferenced.
                listener.getSkinInfo(data == null ? null : data.getContent());
            }

            @Override
            public void onFailure(HttpException e, Response<SkinModel> response) {
                // The exception is dropped, so the listener cannot tell a network error from an
                // empty answer.
                listener.getSkinInfo(null);
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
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
     * This is the envelope the response is parsed into; getContent() yields the SkinInfo.
     */
    public static class SkinModel extends ApiModel<SkinInfo> {
    }

    public static class SkinInfo {
        private String skinname;
        private String skinurl;

        public String getSkinname() {
            return skinname;
        }

        public String getSkinurl() {
            return skinurl;
        }
    }

    public interface OnGetSkinInfoListener {
        void getSkinInfo(SkinInfo skinInfo);
    }
}

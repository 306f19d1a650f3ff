/*
 * Fetches the latest Android version record from version/check with a GET that always sends
 * platType=1 and bypasses the cache. A parsed reply passes its nested version data, or null for a
 * null body, to getInfo. A failed request passes the localized network-error string to loadfail,
 * so success and failure arrive through different methods.
 */
package com.norbeto.tourism.net.apiserve;

import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.VersionInfoModel;
import com.norbeto.tourism.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 安卓端的最新版本；是否需要更新由调用方比较版本号
 */
public class CheckVersionApi extends BaseRequest<VersionInfoModel> {

    /**
     * 平台类型：1 安卓
     */
    private static final String PLAT_TYPE_ANDROID = "1";

    public CheckVersionApi(final Context context, final OnGetVersionInfo listener) {
        super("version/check");
        setHttpListener(new HttpListener<VersionInfoModel>() {
            @Override
            public void onSuccess(VersionInfoModel data, Response<VersionInfoModel> response) {
                listener.getInfo(data == null ? null : data.getVersionData());
            }

            @Override
            public void onFailure(HttpException e, Response<VersionInfoModel> response) {
                // The exception is discarded; every failure yields the same generic resource
                // string.
                listener.loadfail(context.getString(R.string.net_work_error));
            }
        });
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The platform type is the only parameter sent, and it is fixed.
        params.put("platType", PLAT_TYPE_ANDROID);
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

    public interface OnGetVersionInfo {
        void getInfo(VersionInfoModel versionInfo);

        void loadfail(String msg);
    }
}

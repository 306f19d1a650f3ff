/*
 * Fetches the agreement links with a parameterless GET that skips the cache. On a "0" result with
 * content, the content is saved as JSON in preferences before the listener hears of it. Every
 * other outcome calls addFailed, with the flag true only for transport failures. The listener must
 * be non-null, since it is called directly.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.AgreenMentModel;
import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.norbeto.tourism.util.JsonUtil;
import com.norbeto.tourism.util.PreferenceKeys;
import com.norbeto.tourism.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户协议与隐私政策，取到后保存在 PreferenceKeys.AGREENMENTDATA
 */
public class AgreenMentApi extends BaseRequest<AgreenMentApi.AgreenMentData> {

    public AgreenMentApi(Activity activity, final OnAgreenMentListener listener) {
        super("agreement/info");
        setHttpListener(new IHttpListener<AgreenMentData>(activity) {
            @Override
            public void onSuccess(AgreenMentData data, Response<AgreenMentData> response) {
                // super runs first, so isSucceed and getError describe this response.
                super.onSuccess(data, response);
                // A null data fails the status check first, so getContent is never called on it; a
                // success code with no content is reported as a server-side failure with
                // isNetworkError false.
                if (isSucceed() && data.getContent() != null) {
                    // Saved before the callback, so the listener can already read the stored JSON.
                    PreferenceUtils.putString(PreferenceKeys.AGREENMENTDATA, JsonUtil.getJsonString(data.getContent()));
                    listener.addSucceed(data.getContent());
                } else {
                    listener.addFailed(getError(), false);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AgreenMentData> response) {
                super.onFailure(e, response);
                // getError here holds either the network-error string or the exception message.
                listener.addFailed(getError(), true);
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

    public class AgreenMentData extends ApiModel<AgreenMentModel> {
    }

    public interface OnAgreenMentListener {
        void addSucceed(AgreenMentModel model);

        void addFailed(String msg, boolean isNetworkError);
    }
}

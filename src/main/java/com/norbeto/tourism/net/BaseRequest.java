/*
 * Subclasses supply the method, cache mode and parameters; startApi applies them and queues the
 * request on the shared LiteHttp client.
 */
package com.norbeto.tourism.net;

import com.litesuits.http.request.JsonRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

import java.util.Map;

/**
 * 接口请求基类：路径相对于 Api 的基础地址，返回的 JSON 解析为子类给出的类型
 */
public abstract class BaseRequest<T> extends JsonRequest<T> {

    public BaseRequest(String path) {
        super(path);
    }

    public abstract Map<String, String> getParams();

    public abstract HttpMethods getHttpMethod();

    public abstract CacheMode getCacheMode();

    public void startApi() {
        // The three hooks are read at start time, so fields a subclass sets before starting, such
        // as a banner code, reach the request.
        setMethod(getHttpMethod());
        setCacheMode(getCacheMode());
        setParamMap(getParams());
        LiteHttpUtil.getLiteHttp().executeAsync(this);
    }

    /**
     * A plain alias of startApi.
     */
    public void startRequest() {
        startApi();
    }

    /**
     * 魔镜平台的接口（如 imccp-security/oauth/token），平台与本服务同一地址
     */
    public void startApiWithMoJing() {
        startApi();
    }
}

// Stand-in for the LiteHttp client library (not served): a request's settings, listener and parser.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.parser.DataParser;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractRequest<T> {
    private final String url;
    private final Map<String, File> files = new LinkedHashMap<>();
    private HttpMethods method = HttpMethods.Get;
    private CacheMode cacheMode;
    private Map<String, String> headers;
    private Map<String, String> paramMap;
    private int maxRetryTimes = 1;
    private HttpListener<T> httpListener;
    private DataParser<T> dataParser;

    protected AbstractRequest(String url) {
        this.url = url;
    }

    /** Turns the response body into T; the parser keeps the current execution's result. */
    protected abstract DataParser<T> createDataParser();

    public String getUrl() {
        return url;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public void setMethod(HttpMethods method) {
        this.method = method;
    }

    /** Recorded only: every mode goes to the network. */
    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }

    public void setMaxRetryTimes(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public DataParser<T> getDataParser() {
        if (dataParser == null) {
            dataParser = createDataParser();
        }
        return dataParser;
    }
}

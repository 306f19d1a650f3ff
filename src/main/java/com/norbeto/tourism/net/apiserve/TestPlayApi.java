/*
 * Sends an authenticated GET whose raw string body is handed to a listener as a URL. setParams
 * stores a bearer token and an id. startApi then attaches the Authorization header and executes
 * the request through the client that LiteHttpUtil builds for that id. No cache is used and no
 * retry is made. Each listener callback runs only when a listener was given.
 */
package com.norbeto.tourism.net.apiserve;

import com.norbeto.tourism.net.LiteHttpUtil;
import com.norbeto.tourism.util.LogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.Map;

public class TestPlayApi extends StringRequest {

    private String header ;
    private String id ;

    public TestPlayApi(final OnGetUrlListener getUrlListener) {
        // The request is built with an empty URL and is sent through the client returned by
        // LiteHttpUtil.getLiteHttpNew(id).
        super("");
        setMethod(HttpMethods.Get);
        setCacheMode(CacheMode.NetOnly);
        // A failed attempt goes straight to onFailure.
        setMaxRetryTimes(0);
        setHttpListener(new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                if (getUrlListener != null) {
                    getUrlListener.getUrlStart();
                }
            }

            @Override
            public void onSuccess(String data, Response<String> response) {
                super.onSuccess(data, response);
                // The whole response is logged at error level before the listener sees the body.
                LogUtil.e(response.resToString());
                if (getUrlListener != null) {
                    getUrlListener.getUrlSucceed(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                if (getUrlListener != null) {
                    // Only the exception's message reaches the listener.
                    getUrlListener.getUrlFailed(e.getMessage());
                }
            }
        });
    }

    public interface OnGetUrlListener {

        void getUrlStart();
        void getUrlSucceed(String url);
        void getUrlFailed(String error);
    }


    /**
     * Must be called before startApi; otherwise header is null and the Authorization value becomes
     * the text "Bearer null".
     */
    public void setParams(String header,String id){
        this.header = header ;
        this.id  = id ;
    }

    private Map<String, String> getHeader() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Authorization", "Bearer " + header);
        return params;

    }

    @SuppressWarnings("unchecked")
    public void startApi() {
        // The headers are rebuilt on each call, so the latest setParams values apply.
        setHeaders(getHeader());
        LiteHttpUtil.getLiteHttpNew(id).executeAsync(this);
    }

}

/*
 * Posts profile changes to user/modify with retries disabled. The stored user token is added to
 * the caller's field map, and an avatar file can be attached under the part name icon. setData and
 * setIconPath configure the request before it starts. Every outcome goes through getResponse: the
 * model's result code on a parsed reply, or "1" for a null body or a failed request, each paired
 * with the error text from getError().
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;
import android.content.Context;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.bean.ModifyInfoModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.norbeto.tourism.util.PreferenceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人资料，有头像时以文件 icon 一并上传
 */
public class ModifyInfoApi extends BaseRequest<ModifyInfoModel> {

    /**
     * These are the caller's fields. getParams copies them, so adding the token never alters this
     * map.
     */
    private Map<String, String> data = new HashMap<>();

    public ModifyInfoApi(Context context, final LoaStatus loaStatus) {
        super("user/modify");
        // Zero retries keeps a single change from being sent more than once.
        setMaxRetryTimes(0);
        // Only an Activity is handed to the base listener; any other Context becomes null.
        setHttpListener(new IHttpListener<ModifyInfoModel>(context instanceof Activity ? (Activity) context : null) {
            @Override
            public void onSuccess(ModifyInfoModel model, Response<ModifyInfoModel> response) {
                super.onSuccess(model, response);
                // A null model is reported with result code "1", the same code used for transport
                // failures.
                loaStatus.getResponse(model == null ? "1" : model.getResultCode(), getError());
            }

            @Override
            public void onFailure(HttpException e, Response<ModifyInfoModel> response) {
                super.onFailure(e, response);
                loaStatus.getResponse("1", getError());
            }
        });
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setIconPath(String path) {
        // Each call adds another file part; the path is not checked here.
        addFile("icon", new File(path));
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>(data);
        // The token is read when parameters are built, so a token saved after setup is still used.
        // A missing token is sent as an empty string.
        params.put("token", PreferenceUtils.getString("user_token", ""));
        return params;
    }

    @Override
    public HttpMethods getHttpMethod() {
        return HttpMethods.Post;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NetOnly;
    }

    public interface LoaStatus {
        void getResponse(String msgId, String msg);
    }
}

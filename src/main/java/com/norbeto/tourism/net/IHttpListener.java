/*
 * Records the outcome of the latest response in fields that subclasses read after calling super,
 * through isSucceed, getError and isUserTokennvalid. Each callback overwrites all three, so values
 * describe only the most recent response.
 */
package com.norbeto.tourism.net;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.ApiModel;

/**
 * 解析接口返回的状态：resultCode "0" 为成功，"-1" 为登录失效，其余为失败并带有 msg
 */
public class IHttpListener<T> extends HttpListener<T> {

    public static final String RESULT_SUCCEED = "0";

    public static final String RESULT_TOKEN_INVALID = "-1";

    private Activity mActivity;

    private boolean succeed;

    private boolean tokenInvalid;

    private String error;

    public IHttpListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(T data, Response<T> response) {
        tokenInvalid = false;
        // ApiModel responses succeed only on resultCode "0", and msg is kept as the error text
        // even on success. Any other type counts as success whenever data is non-null, with no
        // error text.
        if (data instanceof ApiModel) {
            ApiModel model = (ApiModel) data;
            succeed = RESULT_SUCCEED.equals(model.getResultCode());
            tokenInvalid = RESULT_TOKEN_INVALID.equals(model.getResultCode());
            error = model.getMsg();
        } else {
            succeed = data != null;
            error = null;
        }
    }

    @Override
    public void onFailure(HttpException e, Response<T> response) {
        succeed = false;
        tokenInvalid = false;
        // Without an Activity, the message comes from the exception instead of the localised
        // network-error string.
        error = mActivity != null ? mActivity.getString(R.string.net_work_error) : e.getMessage();
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getError() {
        return error;
    }

    /**
     * Read together with isSucceed: a "-1" code is a failure that also sets this flag.
     */
    public boolean isUserTokennvalid() {
        return tokenInvalid;
    }
}

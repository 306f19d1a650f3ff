/*
 * Asks for confirmation, then sends user/cancel with the id extra through UserTokenApi, which adds
 * the saved token. This activity is its own result listener. On success it shows the server
 * message, returns RESULT_OK with zhuxiao set to true and closes. On failure it hides the progress
 * dialog, shows the error and stays open.
 */
package com.norbeto.tourism.ui;

import android.content.Intent;
import android.view.View;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.apiserve.UserTokenApi;
import com.norbeto.tourism.util.ToastUtils;

/**
 * 注销账号：确认后由服务器注销 extra "id" 的账号，返回结果 zhuxiao = true
 */
public class AccountCancellationActivity extends BaseActivity implements UserTokenApi.OnResultListener<ApiModel<Object>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.cancellation_title);
    }

    @Override
    protected void initView() {
        findViewById(R.id.cancellation_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // The empty braces create the anonymous subclass that the abstract UserTokenApi
                // requires. The id is read from the intent when the button is tapped.
                new UserTokenApi<ApiModel<Object>>(AccountCancellationActivity.this, "user/cancel", AccountCancellationActivity.this) {
                }.put("id", getIntent().getStringExtra("id")).startRequest();
            }
        });
    }

    @Override
    public void onSucceed(ApiModel<Object> model) {
        hideProgress();
        ToastUtils.showToast(model.getMsg());
        setResult(RESULT_OK, new Intent().putExtra("zhuxiao", true));
        finish();
    }

    @Override
    public void onFailed(String msg) {
        hideProgress();
        ToastUtils.showToast(msg);
    }
}

/*
 * Collects feedback text and sends it as content to user/feedback through UserTokenApi, which adds
 * the stored token. The name extra is only shown in the header. submit rejects text that is empty
 * after trimming and shows a hint toast. Otherwise it shows progress, and this activity receives
 * the result: it closes after a success toast or stays open after an error toast.
 */
package com.norbeto.tourism.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.ApiModel;
import com.norbeto.tourism.net.apiserve.UserTokenApi;
import com.norbeto.tourism.util.ToastUtils;

/**
 * 意见反馈：把填写的内容发给服务器，成功后关闭
 */
public class FeedbackActivity extends BaseActivity implements UserTokenApi.OnResultListener<ApiModel<Object>> {

    private EditText mContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.feedback_title);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.feedback_name)).setText(getString(R.string.feedback_name, getIntent().getStringExtra("name")));
        mContent = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming is used only for this check; the text is sent untrimmed.
        if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.feedback_hint));
            return;
        }
        showProgress();
        // The empty braces satisfy the abstract UserTokenApi.
        new UserTokenApi<ApiModel<Object>>(this, "user/feedback", this) {
        }.put("content", mContent.getText().toString()).startRequest();
    }

    @Override
    public void onSucceed(ApiModel<Object> model) {
        hideProgress();
        ToastUtils.showToast(model.getMsg());
        finish();
    }

    @Override
    public void onFailed(String msg) {
        hideProgress();
        ToastUtils.showToast(msg);
    }
}

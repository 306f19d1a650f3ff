/*
 * Countdown for a get-code button, started by the caller with start(): each one-second tick keeps
 * the view disabled and shows the remaining seconds, and onFinish re-enables it with the get_code
 * text.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.norbeto.tourism.R;

/**
 * 获取验证码按钮的倒计时：60 秒内不可再点，结束后恢复
 */
public class GetCodeCountDownTime extends CountDownTimer {

    private final TextView mTextView;
    private final Context mContext;

    public GetCodeCountDownTime(TextView textView, Context context) {
        super(60000, 1000);
        mTextView = textView;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division drops the fraction, so 59,600 ms left shows 59.
        mTextView.setText(mContext.getString(R.string.get_code_again, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(R.string.get_code);
    }
}

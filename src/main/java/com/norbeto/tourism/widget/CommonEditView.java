/*
 * An edit text for form pages with helpers that return the raw text, test it for blankness, and
 * pass it to PhoneUtil for a phone number check.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norbeto.tourism.util.PhoneUtil;

/**
 * 登录、注册等页面的输入框
 */
public class CommonEditView extends AppCompatEditText {

    public CommonEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getEditText() {
        return getText().toString();
    }

    public boolean isNull() {
        // Input made only of whitespace counts as empty; getEditText itself returns the text
        // untrimmed.
        return TextUtils.isEmpty(getEditText().trim());
    }

    public boolean isPhone() {
        return PhoneUtil.isPhoneNumberValid(getEditText().trim());
    }
}

/*
 * A padded search bar that inflates its layout into itself, binds its three child views and
 * reports to an optional OnSearchActionListener. A text watcher strips emoji and '%' from typed
 * text and shows the clear button only while there is text. The search button and the keyboard's
 * search action both pass the current text to onSearch. Emptying the field by any route calls
 * onSearchClear.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.PhoneUtil;
import com.norbeto.tourism.util.ToastUtils;

/**
 * Dec:搜索布局
 */
public class SearchLayoutView extends FrameLayout {

    /**
     * Kept for the toast and for hiding the soft keyboard in onClick.
     */
    private Context mContext;

    @Bind(R.id.search_btn)
    TextView searchBtn;

    @Bind(R.id.search)
    EditText edtSerach;

    @Bind(R.id.ibtn_clear)
    ImageButton ibtnClear;

    private OnSearchActionListener mOnSearchActionListener;

    public SearchLayoutView(Context context) {
        this(context, null);
    }

    public SearchLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setBackgroundResource(R.color.gray);
        setPadding(20, 20, 20, 20);
        // Inflating with this as root attaches the layout inside this view and returns this view,
        // so bind fills this view's own fields; every field use below depends on that order.
        View view = View.inflate(context, R.layout.widget_search_view_layout, this);
        ButterKnife.bind(view);

        edtSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //禁止输入表情
                if (PhoneUtil.containsEmoji(s.toString()) || s.toString().contains("%")) {
                    // Drops every emoji (the characters containsEmoji finds) and '%' wherever
                    // they stand, so the text around them is kept.
                    String cleaned = s.toString().replaceAll("[%\\u2600-\\u27BF\\x{10000}-\\x{10FFFF}\\uD800-\\uDFFF]", "");
                    // setText fires this watcher again with the cleaned text, which then passes the
                    // check.
                    edtSerach.setText(cleaned);
                    try {
                        // Puts the cursor at the end of the cleaned text; the catch retries one
                        // position earlier if that index is refused.
                        edtSerach.setSelection(cleaned.length());
                    } catch (Exception e) {
                        edtSerach.setSelection(cleaned.length() - 1);
                    }
                    ToastUtils.showToast(mContext, "请不要输入特殊字符");
                }
                // Runs on every edit, including the cleaned text set above, so the clear button
                // tracks the final length: "ab" shows it, "" hides it.
                ibtnClear.setVisibility(edtSerach.getText().length() > 0 ? VISIBLE : GONE);
                // Fires on any route to empty text, such as a backspace over the last character or
                // the clear button's setText("").
                if (edtSerach.getText().length() == 0 && mOnSearchActionListener != null) {
                    mOnSearchActionListener.onSearchClear();
                }
            }
        });

        edtSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the search button, the keyboard action forwards the text even when it is
                // empty; returning true consumes the action, while other action ids return false
                // and are left to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mOnSearchActionListener != null) {
                        mOnSearchActionListener.onSearch(edtSerach.getText().toString());
                    }
                    return true;
                }

                return false;
            }
        });
    }

    @OnClick({R.id.search_btn, R.id.ibtn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // An empty field stops here with a hint toast, so this button never calls onSearch
                // with "".
                if (edtSerach.getText().length() == 0) {
                    ToastUtils.showToast(R.string.search_hint_str_tip);
                    return;
                }
                // The keyboard is hidden before the listener runs, whether or not a listener is
                // set.
                CommonUtil.hideInputWindow(mContext, edtSerach);
                if (mOnSearchActionListener != null) {
                    mOnSearchActionListener.onSearch(edtSerach.getText().toString());
                }
                break;
            case R.id.ibtn_clear:
                // Clearing goes through the watcher, which hides this button and calls
                // onSearchClear.
                edtSerach.setText("");
                break;
        }
    }

    /**
     * onSearch receives the field's text unchanged; onSearchClear carries no arguments.
     */
    public interface OnSearchActionListener {
        void onSearch(String keyword);

        void onSearchClear();
    }

    /**
     * Passing null stops callbacks, since every call site checks for null first.
     */
    public void setOnSearchListener(OnSearchActionListener onSearchActionListener) {
        mOnSearchActionListener = onSearchActionListener;
    }
}

/*
 * Overlay that shows one of three states over other content: a loading animation, a failure
 * message with a retry button, or an empty message. Callers switch states with loadingStart,
 * loadingFaild and loadEmpty, and loadingSucceed hides the whole overlay. Tapping retry calls the
 * TryRefresh callback. A touch listener consumes touches while intercept is true; when it is
 * false, the first touch hides the overlay and passes through.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.view.GifView;

public class ProgressLayout extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mLayout;

    private GifView mGifView;
    private TextView loadingTx;
    private TextView refreshTx;
    /**
     * True by default, so the visible overlay consumes touches and the content under it gets none.
     */
    private boolean intercept = true;
    private float alpha_value = 0;
    private RelativeLayout root;
    private TryRefresh refresh;
    private Context context;

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.base_progress_layout, this);
        loadingTx = (TextView) findViewById(R.id.loading_tx);
        refreshTx = (TextView) findViewById(R.id.refresh_bt);
        mGifView = (GifView) findViewById(R.id.loadding_view);
        mLayout = (LinearLayout) findViewById(R.id.loadding_faild);
        root = (RelativeLayout) findViewById(R.id.root);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // With interception off, any touch on the overlay dismisses it as if loading had
                // succeeded, and returning false lets the touch go on.
                if(!intercept){
                    loadingSucceed();
                }
                return intercept;
            }
        });
    }

    public void loadingStart(){
        this.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.GONE);
        mGifView.setVisibility(View.VISIBLE);
        refreshTx.setVisibility(View.GONE);
    }

    /**
     * Hides only this view; the inner views keep their state, which loadingStart resets the next
     * time the overlay is shown.
     */
    public void loadingSucceed(){
        this.setVisibility(View.GONE);
        refreshTx.setVisibility(View.GONE);
    }

    public void loadingFaild(String loadingText) {
        this.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.GONE);
        loadingTx.setText(loadingText);
        refreshTx.setVisibility(View.VISIBLE);
        // setTryRefresh must be called before a failure state can be tapped, since onClick uses
        // refresh without a null check.
        refreshTx.setOnClickListener(this);
    }

    public void loadingFaild(int stringId) {
        this.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.GONE);
        loadingTx.setText(stringId);
        refreshTx.setVisibility(View.VISIBLE);
        refreshTx.setOnClickListener(this);
    }

    public void loadEmpty(String loadingText){
        this.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.GONE);
        loadingTx.setText(loadingText);
        // The empty state hides retry, so no refresh can be triggered from it.
        refreshTx.setVisibility(View.GONE);
    }


    public void setIntercept(boolean intercept){
        this.intercept = intercept;
    }

    /**
     * Only the inner root view fades; this layout's own alpha stays unchanged.
     */
    @Override
    public void setAlpha(float alpha) {
        root.setAlpha(alpha);
    }

    public interface TryRefresh {
        public abstract void toTryRefresh();
    }

    public void setTryRefresh(TryRefresh refresh) {
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_bt:
                refresh.toTryRefresh();
                break;

            default:
                break;
        }
    }
}

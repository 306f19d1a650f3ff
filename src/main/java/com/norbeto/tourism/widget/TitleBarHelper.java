/*
 * Builds one full-screen FrameLayout that holds a caller's layout and a shared title bar, for the
 * activity to use as its content through getContentView. The constructor's order matters.
 * initContentView makes the container. initUserView adds the caller's view with a top margin of
 * the bar height, plus the status bar height from KitKat on. initToolBar then inflates the bar
 * into the same container, so the bar is drawn on top, and pads it below the status bar. Later
 * calls change the user view's layout params to show, hide or overlay the bar. Both right-hand
 * buttons share one callback field.
 */
package com.norbeto.tourism.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.SystemUtils;

public class TitleBarHelper {

    /**
     * ........... Instance Fields ................................................
     */
    /**
     * 整个View
     */
    private FrameLayout mContentView;

    /**
     * 标题
     */
    private TextView mTitle;

    /**
     * 左边按钮
     */
    private ImageView mLeftButton;

    /**
     * 右边按钮
     */
    private ImageView mRightButton;

    /**
     * 右边文本按钮
     */
    private TextView mRightTxButton;

    private RelativeLayout mTitleBar;

    /**
     * 用户填充布局
     */
    private View mUserView;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Inflater
     */
    private LayoutInflater mInflater;

    /**
     * 标题栏回调
     */
    private OnBackClick mOnBackClick;

    /**
     * 标题栏右边按钮回调
     */
    private OnTitleRightButtonClick mOnTitleRightButtonClick;


    private FrameLayout mTitleBarRootLayout;
    /**
     * 标题栏内容对撑起的高度
     */
    private int mTitleBarHeight;

    public interface OnBackClick {

        void onBack();
    }

    public interface OnTitleRightButtonClick {
        void onRightClick();
    }

    /**
     * ........... Constructor Methods ...........................................
     */

    public TitleBarHelper(Context context,int layoutId) {
        // The context must be an Activity, since the back button casts it to finish it.
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        //设置HeaderView填充父布局
        initContentView();
        //设置用户布局
        initUserView(layoutId);
        //初始化标题栏
        initToolBar();
    }
    /**
     * ........... Init Methods ...................................................
     */
    private void initContentView(){
        // 创建一个整体的布局
        mContentView = new FrameLayout(mContext);
        // The container fills its parent, so the bar and user view can be laid out over the whole
        // screen.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(lp);
    }
    private void initToolBar() {

        // 设置ToolBar布局
        View toolBarView = mInflater.inflate(R.layout.view_title_bar_layout, mContentView);

        // inflate with a parent attaches the bar and returns that parent, mContentView, so these
        // lookups search the whole container.
        mTitleBar = (RelativeLayout) toolBarView.findViewById(R.id.titleBar);

        mTitleBarRootLayout = (FrameLayout)toolBarView.findViewById(R.id.titleBarLayout);

        // 设置toolbar标题
        mTitle = (TextView) toolBarView.findViewById(R.id.toolBar_title);

        // 设置左边返回按钮
        mLeftButton = (ImageView) toolBarView.findViewById(R.id.titleBar_leftButton);

        // 设置右边按钮
        mRightButton = (ImageView) toolBarView.findViewById(R.id.titleBar_rightButton);

        // 设置右边文本按钮
        mRightTxButton = (TextView) toolBarView.findViewById(R.id.titleBar_rightTxButton);
        //================事件监听===========================

        // 后退按钮监听
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs first, then the keyboard is hidden and the activity finishes;
                // the callback cannot stop the finish.
                if (mOnBackClick != null) {
                    mOnBackClick.onBack();
                }
                // 隐藏软键盘
                SystemUtils.hideInputWindow(mContext);

                ((Activity) mContext).finish();

            }
        });

        // Title右边按钮监听
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same field as the text button, so whichever right-button setter ran
                // last decides what both buttons do.
                if (mOnTitleRightButtonClick != null) {
                    mOnTitleRightButtonClick.onRightClick();
                }
            }
        });

        // Title右边文本按钮监听
        mRightTxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnTitleRightButtonClick != null) {
                    mOnTitleRightButtonClick.onRightClick();
                }
            }
        });


        if(isCanTransparentStatusBar()){
            // Padding pushes the bar's contents below the translucent status bar.
            mTitleBarRootLayout.setPadding(0, CommonUtil.getStatusBarHeight(mContext),0,0);
        }
    }
    /**
     * 设置用户布局
     *
     * @param layoutId 传入布局id
     */
    private void initUserView(int layoutId) {
        // Inflated with no parent, so the layout params given when it is added below are the ones
        // used.
        mUserView = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a bar height of 144 px and a 72 px status bar give a top margin of 216 px on
        // KitKat and later, and 144 px before.
        int height = (int) mContext.getResources().getDimension(R.dimen.title_bar_height);
        mTitleBarHeight = height;
        if (isCanTransparentStatusBar()) {
            contentLp.topMargin = height + CommonUtil.getStatusBarHeight(mContext);
        } else {
            contentLp.topMargin = height;
        }

        // Added before the bar is inflated, so the bar, added later, is drawn above this view.
        mContentView.addView(mUserView, contentLp);
    }
    /**
     * ........... Utility Methods ...............................................
     */
    /**
     * 重新设置用户布局提供给外部Activity使用
     *
     */
    public void setContentViewFitsSystemWindows(){
        // The margin here is only the bar height; setFitsSystemWindows lets the view apply the
        // status bar inset itself.
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLp.topMargin = mTitleBarHeight;
        mUserView.setLayoutParams(contentLp);
        mUserView.setFitsSystemWindows(true);
    }

    /**
     * ........... Setter Methods ..................................................
     */

    public void setOnBackClickListener(OnBackClick onBackClick) {
        mOnBackClick = onBackClick;
    }

    /**
     * Shows the text button and replaces the shared right-button callback.
     */
    public void setOnTitleRightTxButtonClick(String RightText, OnTitleRightButtonClick onTitleRightButtonClick) {

        mRightTxButton.setVisibility(View.VISIBLE);

        mRightTxButton.setText(RightText);

        mOnTitleRightButtonClick = onTitleRightButtonClick;

    }

    /**
     * Shows the image button and replaces the same shared callback.
     */
    public void setOnTitleRightImageButtonClick(int rightResId, OnTitleRightButtonClick onTitleRightButtonClick) {

        mRightButton.setVisibility(View.VISIBLE);

        //设置图片
        mRightButton.setImageResource(rightResId);

        mOnTitleRightButtonClick = onTitleRightButtonClick;

    }

    /**
     * 显示titlebar,overly在用户布局的上面，所以，用户需要自行处理用户布局padding问题
     */
    public void setTitleBarOverly() {
        // A zero margin lets the user view start under the bar. mutate gives the background its
        // own state, so setting alpha 0 does not change other drawables made from the same
        // resource. The bar layout must have a background.
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLp.topMargin = 0;
        mUserView.setLayoutParams(contentLp);
        Drawable drawable = mTitleBarRootLayout.getBackground();
        drawable.mutate().setAlpha(0);
    }

    public void hideTitleLeftButton() {

        mLeftButton.setVisibility(View.GONE);

    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleBar() {

        // The bar is gone and the user view takes the full height with no margin.
        mTitleBarRootLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mUserView.setLayoutParams(contentLp);
    }

    public void showTitleBar() {
        mTitleBarRootLayout.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Restores the same margin that initUserView computed.
        if (isCanTransparentStatusBar()) {
            contentLp.topMargin = mTitleBarHeight + CommonUtil.getStatusBarHeight(mContext);
        } else {
            contentLp.topMargin = mTitleBarHeight;
        }
        mUserView.setLayoutParams(contentLp);
    }
    /**
     * 设置标题
     *
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleRight(String rightTx) {
        mRightTxButton.setText(rightTx);

    }

    /** ........... Getter Methods ..................................................*/
    public FrameLayout getContentView() {
        return mContentView;
    }
    public View getTitleBarLayout(){
        return mTitleBarRootLayout;
    }

    /**
     * 当前的版本是否支持toolbar沉侵
     */
    protected boolean isCanTransparentStatusBar() {
        // True from API 19 (KitKat) on. The constructor and showTitleBar use this test to add the
        // status bar height to the margins.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

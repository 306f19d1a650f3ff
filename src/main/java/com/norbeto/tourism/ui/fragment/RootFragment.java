/*
 * Base fragment that inflates its layout once and keeps that view across view recreation, binding
 * fields with ButterKnife and calling initViewsAndEvents a single time. It also turns
 * setUserVisibleHint and onActivityCreated into visibility callbacks for subclasses.
 * onFirstUserVisible runs after both the first activity creation and the first visible hint. After
 * that, onUserVisible and onUserInvisible handle later hints.
 */
package com.norbeto.tourism.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norbeto.tourism.util.LogUtil;

public abstract class RootFragment extends cn.feng.skin.manager.base.BaseFragment {
    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible = true;

    /**
     * 是否第一次不可见
     */
    private boolean isFirstInvisible = true;

    /**
     * 标志位，标志Fragment已经初始化完成
     */
    private boolean isPrepared;

    /**
     * 是否第一次 onActivityCreated（视图重建时不再计入）
     */
    private boolean isFirstActivityCreated = true;

    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * Set only by the Activity overload of onAttach, while mContext is set by both overloads.
     */
    protected Activity mActivity;

    /**
     * Inflated once and reused, so a recreated view keeps its state and bound fields.
     */
    private View mContentView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached view, so getContentViewLayoutID, binding and
        // initViewsAndEvents run once per fragment instance.
        if (mContentView == null){
            mContentView = inflater.inflate(getContentViewLayoutID(), container, false);
            ButterKnife.bind(this, mContentView);
            initViewsAndEvents(mContentView);
        }
        return mContentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first onActivityCreated counts toward initPrepare; calls after view recreation
        // are skipped.
        if (isFirstActivityCreated) {
            isFirstActivityCreated = false;
            initPrepare();
        }
    }

    @Override
    public void onDestroyView() {
        // The cached view is detached from its parent so onCreateView can return it again later
        // without it still having a parent.
        if (mContentView != null) {
            ((ViewGroup)mContentView.getParent()).removeView(mContentView);
            super.onDestroyView();
        }
    }

    /**
     * Unbinding happens here rather than in onDestroyView because the view and its bound fields
     * are kept for reuse.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view);

    /**
     * 第一次可见时的初始化工作
     */

    protected abstract void onFirstUserVisible();
    /**
     * 不可见事件
     */

    protected abstract void onUserInvisible();
    /**
     * 第一次不可见时的初始化工作
     */
    private void onFirstUserInvisible(){

    }
    /**
     * 可见时的初始化工作
     */

    protected abstract void onUserVisible();



    /**
     * Needs two calls, one from the first onActivityCreated and one from setUserVisibleHint. The
     * first call only sets isPrepared. The second calls onFirstUserVisible, so onFirstUserVisible
     * runs only after both have happened.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.i("setUserVisibleHint  "+getUserVisibleHint());
        // The first true hint goes to initPrepare, later true hints to onUserVisible. A false hint
        // goes first to onFirstUserInvisible, then to onUserInvisible.
        if (isVisibleToUser){
            if (isFirstVisible){
                isFirstVisible = false;
                initPrepare();
            }else {
                onUserVisible();
            }
        }else {
            if (isFirstInvisible){
                isFirstInvisible = false;
                onFirstUserInvisible();
            }else {
                onUserInvisible();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}

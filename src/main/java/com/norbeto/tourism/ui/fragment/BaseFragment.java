/*
 * Gives subclasses default lifecycle hooks that only log, a zero layout id, a status-bar check and
 * one lazily created ProgressDialog. All showProgress overloads share that dialog, and
 * hideProgress dismisses it.
 */
package com.norbeto.tourism.ui.fragment;

import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;

import com.norbeto.tourism.util.LogUtil;

public abstract class BaseFragment extends RootFragment {

    /**
     * One dialog per fragment, created from mContext on the first showProgress call and reused
     * afterwards, so a cancelable flag set by one overload stays in force for later calls to the
     * overloads that don't set it.
     */
    private ProgressDialog mProgressDialog = null;

    @Override
    protected void initViewsAndEvents(View rootView) {
        LogUtil.i("initViewsAndEvents");
    }

    @Override
    protected int getContentViewLayoutID() {
        // Default of 0; subclasses with a real screen, such as FindFragment, return their layout
        // resource here.
        return 0;
    }

    @Override
    protected void onFirstUserVisible() {
        LogUtil.i("onFirstUserVisible");
    }

    @Override
    protected void onUserVisible() {
        LogUtil.i("onUserVisible");
    }

    @Override
    protected void onUserInvisible() {
        LogUtil.i("onUserInvisible");
    }

    protected boolean isCanTransparentStatusBar() {
        // True from API 19 upward; on API 18, for example, it returns false and FindFragment skips
        // resizing its title bar.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    protected void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }

        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
    }

    protected void showProgress(String message, boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    protected void showProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Does nothing before any showProgress call, because the dialog is only created there.
     */
    protected void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}

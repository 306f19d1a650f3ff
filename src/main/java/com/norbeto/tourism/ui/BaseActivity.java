/*
 * Template for the app's pages. onCreate calls the subclass hooks in a fixed order: initTitleBar,
 * then getLayoutId, then view binding, then initView, so initView can rely on bound views and the
 * title bar. EventBus registration happens only for classes with a public one-argument onEvent
 * method, and onDestroy undoes it together with the binding and any open progress dialog.
 * showProgress and hideProgress share one dialog that is created on first use.
 */
package com.norbeto.tourism.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.norbeto.tourism.widget.TitleBarHelper;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * 页面基类：布局放在共用标题栏之下（initTitleBar 返回 null 时不加标题栏，由布局自带），
 * 绑定视图，有 onEvent 方法的页面接收 EventBus 事件
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected TitleBarHelper mTitleBarHelper;

    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract String initTitleBar();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Translucent status applies from KitKat on. Subclasses can override
        // isCanTransparentStatusBar to opt out.
        if (isCanTransparentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        String title = initTitleBar();
        if (title == null) {
            setContentView(getLayoutId());
        } else {
            // TitleBarHelper wraps the subclass layout under the shared bar, and the combined view
            // becomes the content.
            mTitleBarHelper = new TitleBarHelper(this, getLayoutId());
            setContentView(mTitleBarHelper.getContentView());
            mTitleBarHelper.setTitle(title);
        }
        ButterKnife.bind(this);
        // Only classes that declare a handler are registered, because EventBus rejects a
        // subscriber with no onEvent methods.
        if (hasEventMethod()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so that a visible dialog does not outlive the activity window.
        hideProgress();
        ButterKnife.unbind(this);
        // The check is needed because only some subclasses were registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasEventMethod() {
        // getMethods lists only public methods, inherited ones included, so an onEvent handler
        // must be public to be found.
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前的版本是否支持状态栏沉浸
     */
    protected boolean isCanTransparentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public void setBarTitle(String title) {
        if (mTitleBarHelper != null) {
            mTitleBarHelper.setTitle(title);
        }
    }

    public void showProgress() {
        showProgress("Loading...");
    }

    public void showProgress(String message) {
        // One dialog per activity, reused and given the new message each time.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}

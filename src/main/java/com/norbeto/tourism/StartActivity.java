/*
 * Launch screen that starts the skin-check service and shows a SplashView, which reports ad taps
 * through mHandler. If the current version was already agreed to, MainActivity opens after
 * SPLASH_DELAY ms. Otherwise the privacy policy is fetched and shown in a dialog first. Every path
 * into MainActivity goes through enterMain, which clears pending handler work so the delayed
 * runnable and an ad tap cannot both open it.
 */
package com.norbeto.tourism;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.norbeto.tourism.bean.AgreenMentModel;
import com.norbeto.tourism.net.apiserve.AgreenMentApi;
import com.norbeto.tourism.serve.CheckSkinApkService;
import com.norbeto.tourism.ui.BaseActivity;
import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.util.AppUtil;
import com.norbeto.tourism.util.DialogUtil;
import com.norbeto.tourism.util.PreferenceKeys;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.SplashView;

/**
 * 启动页：开机图（可点击的开屏广告）；本版本未同意协议时先弹出隐私政策，同意后进入主页面
 */
public class StartActivity extends BaseActivity {

    /**
     * 已同意协议时，开机图停留的时间
     */
    private static final int SPLASH_DELAY = 2000;

    private SplashView mSplashView;

    /**
     * Receives messages posted by SplashView; only what == 3 is handled, with the tapped ad's link
     * in obj. While the privacy dialog is pending isAgreed is false, so ad taps are ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 点击开屏广告：同意协议后才打开其链接
            if (msg.what == 3 && isAgreed()) {
                enterMain((String) msg.obj);
            }
        }
    };

    /**
     * Posted only on the already-agreed path; passing null makes enterMain forward any routerUrl
     * from the launching intent.
     */
    private final Runnable mEnterMain = new Runnable() {
        @Override
        public void run() {
            enterMain(null);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected String initTitleBar() {
        return null;
    }

    @Override
    protected void initView() {
        startService(new Intent(this, CheckSkinApkService.class));
        mSplashView = new SplashView(this, mHandler);
        ((FrameLayout) findViewById(R.id.start_layout)).addView(mSplashView);
        if (isAgreed()) {
            // Cancelled by removeCallbacksAndMessages in enterMain and onDestroy, so an ad tap or
            // leaving the screen stops this delayed entry.
            mHandler.postDelayed(mEnterMain, SPLASH_DELAY);
        } else {
            showPrivacy();
        }
    }

    /**
     * 记录的已同意协议的版本为当前版本时不再弹出协议
     */
    private boolean isAgreed() {
        // False when nothing is saved or the saved version came from another release, so the
        // dialog reappears after every version change.
        return AppUtil.getVersion(this).equals(PreferenceUtils.getString(PreferenceKeys.AGREENMENTFIRST_new, ""));
    }

    private void showPrivacy() {
        new AgreenMentApi(this, new AgreenMentApi.OnAgreenMentListener() {
            @Override
            public void addSucceed(AgreenMentModel model) {
                // The policy request is asynchronous; if the screen is already finishing, no
                // dialog is shown on it.
                if (isFinishing()) {
                    return;
                }
                DialogUtil.PrivacyDialog(StartActivity.this, model.getPrivacyPolicy().getUrl(), false, new DialogUtil.PrivacyItemClickListener() {
                    @Override
                    public void agreen() {
                        // The current version is saved before entering, so the next launch of this
                        // version skips the dialog.
                        PreferenceUtils.putString(PreferenceKeys.AGREENMENTFIRST_new, AppUtil.getVersion(StartActivity.this));
                        enterMain(null);
                    }

                    @Override
                    public void disagreen() {
                        // Declining closes this screen without opening MainActivity.
                        finish();
                    }
                }).show();
            }

            @Override
            public void addFailed(String msg, boolean isNetworkError) {
                ToastUtils.showToast(msg);
                // A failed policy request shows the message and closes this screen, so the app
                // cannot be entered without the dialog.
                finish();
            }
        }).startRequest();
    }

    /**
     * 进入主页面，由主页面打开链接：点击的开屏广告，或启动本页面时带的 routerUrl（如推送消息）
     */
    private void enterMain(String link) {
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        // A tapped ad link takes precedence over the launching intent's routerUrl; with neither,
        // the extra is null.
        intent.putExtra("routerUrl", link != null ? link : getIntent().getStringExtra("routerUrl"));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        // Releases the splash image when the screen goes away.
        mSplashView.clearImage();
        super.onDestroy();
    }
}

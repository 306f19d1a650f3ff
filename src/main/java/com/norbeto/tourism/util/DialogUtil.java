/*
 * Builds dialogs for an Activity: an app update prompt and two privacy-policy prompts that show a
 * web page. Each method inflates a layout, wires its buttons to the caller's listener, makes the
 * dialog non-cancelable and sizes its window to 80% of the screen width with wrap-content height,
 * centered. The second privacy variant also enables JavaScript and DOM storage. It runs a
 * three-second countdown on the agree button with a Timer that is cancelled on dismissal. The
 * dialogs are returned without being shown, so callers must call show().
 */
package com.norbeto.tourism.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.VersionInfoModel;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtil {

    /**
     * The update dialog never dismisses itself. Cancel passes the dialog and 0 to onClickListener,
     * and confirm passes the dialog and 1, so the caller decides whether to close it.
     */
    public static Dialog getUdpateDialog(final Activity context, VersionInfoModel versionInfo, final DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.app_update_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.app_update_layout, null);
        dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(dialog, 0);
            }
        });
        dialogView.findViewById(R.id.dialog_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(dialog, 1);
            }
        });
        TextView versionName = (TextView) dialogView.findViewById(R.id.tv_app_new_version_name);
        // The version name and remark are read directly from versionInfo, so it must not be null.
        versionName.setText(versionInfo.getAv_VersionName());
        TextView versionContent = (TextView) dialogView.findViewById(R.id.tv_app_new_version_desc);
        versionContent.setText(versionInfo.getAv_Remark());

        dialog.setContentView(dialogView);
        // Back presses and outside touches do not close the dialog, which leaves the two buttons
        // as the way out.
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        context.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
        p.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%
        dialogWindow.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * This variant has no countdown and leaves JavaScript at the WebView default.
     */
    public static Dialog PrivacyDialog(final Activity context, String url, final  PrivacyItemClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.app_update_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.privacy_dialog_layout, null);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
        WebView webView = (WebView) dialogView.findViewById(R.id.privacy_tx);
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Page text is drawn at 300% of its normal size.
        settings.setTextZoom(300);
        // GBK is used for pages that declare no encoding.
        settings.setDefaultTextEncodingName("GBK");
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page load in this same WebView instead of leaving the
                // dialog.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown while each page loads and hidden again in
                // onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });


        TextView tv_agreen = (TextView) dialogView.findViewById(R.id.agreen);
        tv_agreen.setText("同意");
        tv_agreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agree dismisses the dialog before notifying the listener, while disagree
                // notifies the listener first and then dismisses.
                dialog.dismiss();
                listener.agreen();
            }
        });
        dialogView.findViewById(R.id.disagreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.disagreen();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only dismisses the dialog, and the listener is not told.
                dialog.dismiss();
            }
        });


        // The dismiss listener is empty because this variant has no timer to stop.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        context.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        int width = d.widthPixels;
        int height = d.heightPixels;
        p.width = (int) (width * 0.8); // 宽度为屏幕的80%
        // The WebView height is 70% of the screen height minus 90dp. For example, a
        // 1920-pixel-tall screen at density 3 gives 1344 - 270 = 1074 pixels.
        webView.getLayoutParams().height = (int) (height * 0.70) - ConvertUtils.dp2px(90);
        dialogWindow.setGravity(Gravity.CENTER);
        return dialog;
    }


    public static Dialog PrivacyDialog(final Activity context, String url, boolean showClose, final  PrivacyItemClickListener listener) {
        // A single-element array, starting at 3, holds the remaining seconds so the TimerTask's
        // lambda can decrement it.
        final int [] time = {3};
        // java.util.Timer runs its tasks on its own background thread.
        final Timer timer = new Timer();
        final Dialog dialog = new Dialog(context, R.style.app_update_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.privacy_dialog_layout, null);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
        WebView webView = (WebView) dialogView.findViewById(R.id.privacy_tx);
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        // This variant turns on JavaScript, DOM storage and mixed-content loading, which the first
        // variant leaves at their defaults.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(300);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21 (LOLLIPOP), which is why the SDK version
            // is checked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });


        final TextView tv_agreen = (TextView) dialogView.findViewById(R.id.agreen);
        // The label starts with the initial count, and the timer's first tick at 0 ms rewrites it.
        tv_agreen.setText("同意(3)");
        // Clicks are handled at any time. The countdown changes only the label and the background.
        tv_agreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.agreen();
            }
        });
        dialogView.findViewById(R.id.disagreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.disagreen();
                dialog.dismiss();
            }
        });
        // When showClose is false, the close button is hidden, but its click listener is still
        // attached.
        if (!showClose) dialogView.findViewById(R.id.close).setVisibility(View.GONE);
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        // 倒计时结束后恢复“同意”按钮的文字和背景
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick runs on the main thread, as the views may only be changed there.
                context.runOnUiThread(() -> {
                tv_agreen.setText("同意" + "(" + time[0] + ")" );
                // Ticks at 0, 1 and 2 s show "同意(3)", "(2)" and "(1)", decrementing the count each
                // time. At 3 s the count is 0, so "同意(0)" is replaced by "同意" and the green
                // background, and the timer is cancelled.
                if(time[0] == 0 ) {
                    timer.cancel();
                    tv_agreen.setText("同意");
                    tv_agreen.setBackgroundResource(R.drawable.left_bottom_green_corner_bg);
                } else {
                    time[0]--;
                }
                });

            }
        }, 0,1000);


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancelling here stops ticks after the dialog closes. A second cancel after the
                // countdown has ended has no effect.
                timer.cancel();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        context.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        int width = d.widthPixels;
        int height = d.heightPixels;
        p.width = (int) (width * 0.8); // 宽度为屏幕的80%
        webView.getLayoutParams().height = (int) (height * 0.70) - ConvertUtils.dp2px(90);

        dialogWindow.setGravity(Gravity.CENTER);
        return dialog;
    }











    /**
     * Callback for the privacy dialogs' agree and disagree buttons. The close button calls neither
     * method.
     */
    public interface PrivacyItemClickListener {
        void agreen();
        void disagreen();
    }











}

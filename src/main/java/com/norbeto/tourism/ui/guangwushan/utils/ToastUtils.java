/*
 * Shows short or long Toasts from a string or a string resource. The overloads without a Context
 * use App.getInstance(), and every text path ends in the (Context, duration, String) form that
 * builds and shows the toast. showToastImage instead shows an empty-text toast centred on screen,
 * with the given resource as its view's background, and returns it. showToastOnUiThread posts the
 * toast to the activity's UI thread and does nothing for a null activity.
 */
package com.norbeto.tourism.ui.guangwushan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.norbeto.tourism.App;

public class ToastUtils {
    public static  void showToast(int resId) {
        // Overloads without a Context fall back to the application instance, so they can be called
        // where no Activity is at hand.
        showToast(App.getInstance(), Toast.LENGTH_SHORT,resId);
    }

    public static  void showToast(String content) {
        showToast(App.getInstance(), Toast.LENGTH_SHORT,content);
    }

    public static  void showToast(Context mContext, int resId) {
        showToast(mContext, Toast.LENGTH_SHORT,resId);
    }
    public static  void showToast(Context mContext, String content) {
        showToast(mContext, Toast.LENGTH_SHORT,content);
    }

    public static  void showLongToast(Context mContext, int resId) {
        showToast(mContext, Toast.LENGTH_LONG,resId);
    }

    public static  void showLongToast(int resId) {
        showToast(App.getInstance(), Toast.LENGTH_LONG,resId);
    }

    public static  void showLongToast(Context mContext, String content) {
        showToast(mContext, Toast.LENGTH_LONG,content);
    }

    public static  void showLongToast(String content) {
        showToast(App.getInstance(), Toast.LENGTH_LONG,content);
    }

    public static  void show5sToast(String content) {
        // Toast treats any duration other than LENGTH_LONG as short, so the longest it offers,
        // LENGTH_LONG, is passed.
        showToast(App.getInstance(), Toast.LENGTH_LONG,content);
    }

    public static  void showToast(Context mContext, int duration, int resId) {
        // Resolves the text through the given context, so resId must name a string resource.
        showToast(mContext,duration,mContext.getString(resId));
    }

    public static Toast showToastImage(Context mContext, int res){
        Toast toast = Toast.makeText(mContext,"",Toast.LENGTH_SHORT);
        View view = toast.getView();
        // getView can return null; the background is then skipped, but the toast is still centred
        // and shown.
        if(view != null){
            view.setBackgroundResource(res);
        }
        toast.setGravity( Gravity.CENTER, 0, 0);
        toast.show();
        return toast;
    }

    public static  void showToast(Context mContext, int duration, String content) {
        // The duration passes through unchanged to makeText.
        Toast.makeText(mContext, content, duration).show();
    }

    public static void showToastOnUiThread(final Activity ctx, final String text){

        // A null activity is ignored; otherwise the toast is posted to that activity's UI thread,
        // so callers on other threads can use it.
        if(ctx != null) {
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(ctx, text);
                }
            });
        }

    }

}

/*
 * Shows centered toasts with a custom layout. Every text or resource-id overload, short or long,
 * ends in showToast(Context, int, String), and overloads without a context use the App instance.
 * showToastImage instead puts a drawable behind the default toast view.
 */
package com.norbeto.tourism.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbeto.tourism.App;
import com.norbeto.tourism.R;

public class ToastUtils {
	public static void showToast(int id) {
		ToastUtils.showToast(App.getInstance(), Toast.LENGTH_SHORT, id);
	}

	public static void showToast(String value) {
		ToastUtils.showToast(App.getInstance(), Toast.LENGTH_SHORT, value);
	}

	public static void showToast(Context cxt, int id) {
		ToastUtils.showToast(cxt, Toast.LENGTH_SHORT, id);
	}

	public static void showToast(Context cxt, String value) {
		ToastUtils.showToast(cxt, Toast.LENGTH_SHORT, value);
	}

	public static void showLongToast(Context cxt, int id) {
		ToastUtils.showToast(cxt, Toast.LENGTH_LONG, id);
	}

	public static void showLongToast(int id) {
		ToastUtils.showToast(App.getInstance(), Toast.LENGTH_LONG, id);
	}

	public static void showLongToast(Context cxt, String value) {
		ToastUtils.showToast(cxt, Toast.LENGTH_LONG, value);
	}

	public static void showLongToast(String value) {
		ToastUtils.showToast(App.getInstance(), Toast.LENGTH_LONG, value);
	}

	public static void showToast(Context cxt, int duration, int id) {
		// Resolves the string resource here so that all id-based overloads share the text path
		// below.
		ToastUtils.showToast(cxt, duration, cxt.getString(id));
	}
	public static Toast showToastImage(Context cxt, int drawableId) {
		Toast toast = Toast.makeText(cxt, "", Toast.LENGTH_SHORT);
		View toastView = toast.getView();
		// getView can return null for text toasts on newer Android versions, and the toast then
		// shows without the drawable.
		if (toastView != null) {
			toastView.setBackgroundResource(drawableId);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return toast;
	}

	public static void showToast(Context cxt, int duration, String value) {
		Toast toast = Toast.makeText(cxt, value, duration);
		// The inflated toast_layout replaces the default view, so the text must be set on its
		// toast_name TextView to appear.
		View view = RelativeLayout.inflate(cxt, R.layout.toast_layout, null);
		TextView name = (TextView) view.findViewById(R.id.toast_name);
		toast.setView(view);
		toast.setDuration(duration);
		name.setText(value);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showToastOnUiThread(Activity ctx, String text) {
		// A null activity is skipped; otherwise the toast is made on the UI thread.
		if (ctx != null) {
			ctx.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showToast(ctx, text);
				}
			});
		}
	}
}

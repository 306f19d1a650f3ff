/*
 * A bottom sheet dialog with two options and a cancel row, built and shown in one static call. The
 * first option calls sure, the second calls cancel, and the cancel row matches neither id, so it
 * only closes the dialog. Every tap dismisses the dialog before any callback runs.
 */
package com.norbeto.tourism.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbeto.tourism.R;

/**
 * 底部弹出的两项选择，另有取消
 */
public class BottomDialog {

    public interface DialogCallBack {
        void sure();

        void cancel();
    }

    public static void showBottomDialog(Activity activity, String first, String second, final DialogCallBack callBack) {
        final Dialog dialog = new Dialog(activity, R.style.app_update_dialog);
        dialog.setContentView(R.layout.bottom_dialog_layout);
        // Bottom gravity and a full-width layout on the window pin the dialog to the bottom edge,
        // across the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView firstView = (TextView) dialog.findViewById(R.id.bottom_dialog_first);
        TextView secondView = (TextView) dialog.findViewById(R.id.bottom_dialog_second);
        firstView.setText(first);
        secondView.setText(second);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() == R.id.bottom_dialog_first) {
                    callBack.sure();
                } else if (v.getId() == R.id.bottom_dialog_second) {
                    callBack.cancel();
                }
            }
        };
        firstView.setOnClickListener(listener);
        secondView.setOnClickListener(listener);
        dialog.findViewById(R.id.bottom_dialog_cancel).setOnClickListener(listener);
        // A Dialog is cancelable by default, so the back key also closes it, without calling
        // either callback.
        dialog.show();
    }
}

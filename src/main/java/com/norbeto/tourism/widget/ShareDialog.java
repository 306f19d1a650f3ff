/*
 * Static helpers around sharing. showShareDialog builds a dialog from share_dialog_layout that is
 * anchored to the bottom and whose button shows a toast. bmpToByteArray turns a bitmap into PNG
 * bytes, and buildTransaction makes a time-based tag.
 */
package com.norbeto.tourism.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.ToastUtils;

import java.io.ByteArrayOutputStream;

public class ShareDialog {

    private static final int THUMB_SIZE = 150;

    public static void showShareDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MMThem_DataSheet);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.share_dialog_layout, null);
        // A minimum width far wider than any screen makes the content measure as wide as the
        // dialog window allows.
        layout.setMinimumWidth(10000);
        Button wxShare = (Button) layout.findViewById(R.id.share);
        wxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context,"微信分享");
            }
        });
        // The window attributes are changed before setContentView and show, so the dialog first
        // appears already anchored to the bottom edge.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.x = 0;
        params.y = -1000; //设置Dialog距离底部的距离
        params.gravity = Gravity.BOTTOM;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true); //点击外部可关闭
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.show();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect; compress must run before the optional
        // recycle, which frees the bitmap's pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied into
        // result.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // Appends the current milliseconds to type, so "img" at 12345 ms gives "img12345"; a null
        // type yields just the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}

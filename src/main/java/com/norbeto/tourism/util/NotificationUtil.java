/*
 * Builds a silent notification that shows download progress. The constructor sets up the channel
 * and the shared builder, setProgress rewrites the builder's texts and bar on each update, and
 * callers get the builder through getBuilder to post it.
 */
package com.norbeto.tourism.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.norbeto.tourism.R;

import java.text.DecimalFormat;

public class NotificationUtil {
    private Notification.Builder mBuilder = null;
    private Context mContext;
    private DecimalFormat showFloatFormat = new DecimalFormat("0.00");
    public NotificationUtil(Context context, String name) {
        this.mContext = context;
        // On Android 8.0 and later a builder needs a channel, so one is created with the package
        // name as its id and the given name as its label, with lights, vibration and sound off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getPackageName(),
                    name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            channel.setSound(null, null);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(channel);
            mBuilder = new Notification.Builder(context, context.getPackageName());
        } else {
            mBuilder = new Notification.Builder(context);
        }
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_thyy);
        mBuilder.setContentTitle(name);
        mBuilder.setShowWhen(true);
        // Keeps repeated progress updates from alerting again after the first post.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setWhen(System.currentTimeMillis());
    }

    public Notification.Builder getBuilder() {
        return this.mBuilder;
    }

    public void setContentIntent(PendingIntent pendingIntent) {
        mBuilder.setContentIntent(pendingIntent);
    }

    public void vibrate() {
        // Durations in milliseconds, alternating off and on: no delay, 200 on, no delay, 200 on.
        long[] pattern = new long[]{0, 200, 0, 200};
        mBuilder.setVibrate(pattern);
    }

    /**
     * percent runs from 0 to 100; exactly 100 switches to the finished state and removes the
     * bar. speed is in bytes per second.
     */
    public void setProgress( int percent, long speed) {
        if (percent == 100) {
            mBuilder.setSubText("");
            mBuilder.setContentText("下载成功");
            mBuilder.setProgress(0, 0, false);
            mBuilder.setContentInfo(null);
        } else {
            mBuilder.setSubText("正在下载");
            // The percent goes in as text with a trailing percent sign, e.g. 45 becomes "45%".
            mBuilder.setContentText(mContext.getString(R.string.update_download_progress, percent + "%"));
            mBuilder.setProgress(100, percent, false);
            if (speed > 0) {
                mBuilder.setContentInfo(showSpeed(speed));
            } else {
                mBuilder.setContentInfo(null);
            }
        }
    }

    /**
     * Below 1048576 bytes per second the rate is shown in KB/s, otherwise in MB/s, always with two
     * decimals; e.g. 1536 gives "1.50KB/s" and 2621440 gives "2.50MB/s".
     */
    private String showSpeed(double speed) {
        String result = "";
        if (speed >= 1024 * 1024) {
            result = showFloatFormat.format(speed / (1024 * 1024)) + "MB/s";
        } else {
            result = showFloatFormat.format(speed / 1024) + "KB/s";
        }
        return result;
    }
}

/*
 * Customizes how the Umeng push SDK handles incoming messages. Custom messages are logged and
 * reported as clicked through UTrack on the main thread. Notifications with builder id 0 are built
 * by hand from RemoteViews, with the message title, text and optional image. Other ids use the SDK
 * default, and both kinds get a click intent that broadcasts to NotificationReceiver.
 */
package com.norbeto.tourism.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.norbeto.tourism.R;
import com.norbeto.tourism.receiver.NotificationReceiver;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandlerHelper extends UmengMessageHandler {
    private Context mContext;
    private static final int NOTIFICATION_ID = 102;
    private PushAgent mPushAgent;

    public UmengMessageHandlerHelper(Context mContext, PushAgent mPushAgent){
        this.mContext = mContext;
        this.mPushAgent = mPushAgent;
    }

    /**
     * 自定义消息
     */
    @Override
    public void dealWithCustomMessage(Context context, final UMessage msg) {
        LogUtil.e("UmengMessage1111111111  "+msg.custom);
        // Runs the click report on the main looper instead of on the thread that delivered the
        // message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(mContext).trackMsgClick(msg);
            }
        });
    }

    /**
     * 通知
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        LogUtil.e("UmengMessageHandlerHelper2222222222  "+msg.custom);
        if (msg.builder_id == 0) {
            Notification mNotification = new Notification();
            mNotification.icon = R.mipmap.ic_launcher_thyy;//设置状态栏图标
            mNotification.when = System.currentTimeMillis();//创建时间
            // Auto-cancel removes the notification once it is tapped.
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            RemoteViews mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_view);//布局文件
            mRemoteViews.setImageViewResource(R.id.notification_large_icon, R.mipmap.ic_launcher_thyy);//通知栏图标
            // A blank or "null" title or text is shown as "unknown".
            mRemoteViews.setTextViewText(R.id.notification_title, StringUtil.isNull(msg.title) ? "unknown" : msg.title);
            mRemoteViews.setTextViewText(R.id.notification_text, StringUtil.isNull(msg.text) ? "unknown" : msg.text);
            mNotification.contentView = mRemoteViews;
            mNotification.contentIntent = getClickIntent(msg);

            // JELLY_BEAN is API 16, so from API 17 the expanded view is set and reuses the
            // collapsed layout.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                mNotification.bigContentView = mRemoteViews;
            }
            // getLargeIcon is inherited from UmengMessageHandler, and its result replaces the
            // launcher icon only when the message carries an image.
            if (!StringUtil.isNull(msg.img)) {
                mRemoteViews.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
            }
            return mNotification;
        } else {
            // Keeps the SDK's notification but replaces its click intent with the app's.
            Notification notification = super.getNotification(context, msg);
            notification.contentIntent = getClickIntent(msg);
            return notification;
        }
    }

    /**
     * 点击通知时广播给 NotificationReceiver，带上消息的 routerUrl
     */
    private PendingIntent getClickIntent(UMessage msg) {
        Intent intent = new Intent(mContext, NotificationReceiver.class).putExtra("routerUrl", msg.extra.get("routerUrl"));
        // The request code is the current millisecond count cut to int, so intents made in
        // different milliseconds stay separate instead of updating each other's routerUrl extra.
        return PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Downloads a file from the url extra into the cache under the name extra, shows progress in a
 * notification keyed by the id extra, and on success opens the file with the package installer.
 * Each start command launches its own asynchronous FileRequest. Its listener updates the
 * notification while loading, switches it to a tap-to-install state on success, and cancels it on
 * failure. Each outcome calls stopSelf with that command's startId, which stops the service only
 * if no newer start has arrived since.
 */
package com.norbeto.tourism.serve;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.LiteHttpUtil;
import com.norbeto.tourism.util.FileUtils;
import com.norbeto.tourism.util.NotificationUtil;
import com.norbeto.tourism.util.ToastUtils;

import java.io.File;

/**
 * 下载安装包：extra url、name（文件名）、id（通知编号），进度显示在通知栏，完成后打开安装
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without an intent there is no url to fetch, so the command returns without work.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final String name = intent.getStringExtra("name");
        final int id = intent.getIntExtra("id", 0);
        final NotificationUtil notification = new NotificationUtil(this, name);
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Start time for the speed estimate in onLoading.
        final long start = SystemClock.elapsedRealtime();
        String path = FileUtils.getCacheFilePath(this, name);
        LiteHttpUtil.getLiteHttp().executeAsync(new FileRequest(Api.getFullUrlWithBase(intent.getStringExtra("url")), path)
                .setHttpListener(new HttpListener<File>(true, true, false) {
                    @Override
                    public void onLoading(AbstractRequest<File> request, long total, long len) {
                        // Elapsed whole seconds, at least 1 so the first second does not divide by
                        // zero. For example, 3,000,000 bytes after 2.5 s gives 2 s and shows
                        // 1,500,000 bytes per second.
                        long seconds = Math.max(1, (SystemClock.elapsedRealtime() - start) / 1000);
                        // The percentage is computed in long arithmetic before the int cast, so
                        // 750 of 3000 bytes gives 25. An unknown total (0 or less) shows 0.
                        notification.setProgress(total > 0 ? (int) (len * 100 / total) : 0, len / seconds);
                        manager.notify(id, notification.getBuilder().build());
                    }

                    @Override
                    public void onSuccess(File file, Response<File> response) {
                        Intent install = installIntent(file);
                        notification.setProgress(100, 0);
                        // Tapping the finished notification opens the installer again. Using id as
                        // the request code keeps the PendingIntents of different downloads apart.
                        notification.setContentIntent(PendingIntent.getActivity(DownloadService.this, id, install, PendingIntent.FLAG_IMMUTABLE));
                        manager.notify(id, notification.getBuilder().build());
                        // Opening the installer fails when no activity handles the APK type. The
                        // error is shown as a toast and the service still stops.
                        try {
                            startActivity(install);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast(e.getMessage());
                        }
                        stopSelf(startId);
                    }

                    @Override
                    public void onFailure(HttpException e, Response<File> response) {
                        // The progress notification is removed when the download fails.
                        manager.cancel(id);
                        ToastUtils.showToast(e.getMessage());
                        stopSelf(startId);
                    }
                }));
        return START_NOT_STICKY;
    }

    private Intent installIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider builds a content URI whose authority is the package name plus
        // .fileprovider, which must match the provider declared for the app.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed because a service starts the activity. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service; binding returns no interface.
        return null;
    }
}

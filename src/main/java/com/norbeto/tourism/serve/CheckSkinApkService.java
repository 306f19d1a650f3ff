/*
 * Runs a one-shot skin check. Each start command asks CheckSkinApi for the current skin, then
 * applies it from the skin cache directory or downloads it first. Missing info stops the service,
 * and the name "android_default" restores the built-in theme. A cached file that fails to load is
 * deleted and downloaded once more, while a freshly downloaded file that fails falls back to the
 * default theme. Every finishing path ends in stopSelf.
 */
package com.norbeto.tourism.serve;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.feng.skin.manager.listener.ILoaderListener;
import cn.feng.skin.manager.loader.SkinManager;
import cn.feng.skin.manager.util.L;

import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.LiteHttpUtil;
import com.norbeto.tourism.net.apiserve.CheckSkinApi;
import com.norbeto.tourism.util.FileUtils;
import com.norbeto.tourism.util.LogUtil;
import com.norbeto.tourism.util.StringUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.IOException;

public class CheckSkinApkService extends Service implements CheckSkinApi.OnGetSkinInfoListener {
    /**
     * Set by getSkinInfo and reused when a cached skin fails to load and has to be downloaded
     * again.
     */
    private String apkSkinDownloadUrl;
    private String apkSkinSavePath;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new CheckSkinApi(this, this).startRequest();
        // The system does not restart the service if it is killed, so the check only runs again on
        // the next explicit start.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void getSkinInfo(CheckSkinApi.SkinInfo skinInfo) {

        if (skinInfo == null || StringUtil.isNull(skinInfo.getSkinname()) || StringUtil.isNull(skinInfo.getSkinurl())) {
            stopSelf();
            return;
        }
        if (skinInfo.getSkinname().equals("android_default")) {
            SkinManager.getInstance().restoreDefaultTheme();
            stopSelf();
            return;
        }

        // For example, skinurl "skins/" and skinname "blue" give "skins/blue.skin" resolved
        // against the API base, saved as blue.skin inside the skin cache directory.
        apkSkinDownloadUrl = Api.getFullUrlWithBase(skinInfo.getSkinurl() + skinInfo.getSkinname() + ".skin");
        apkSkinSavePath = new StringBuffer().append(FileUtils.getSkinCacheDir()).append(File.separator).append(skinInfo.getSkinname()).append(".skin").toString();
        File apkSkinFile = new File(apkSkinSavePath);
        // A name with path segments such as "../x" could resolve outside the cache directory. Such
        // names stop the service before anything is written.
        if (!isInsideDir(new File(FileUtils.getSkinCacheDir()), apkSkinFile)) {
            stopSelf();
            return;
        }
        if (apkSkinFile.exists()) {
            changeSkinAction(apkSkinSavePath, true);
        } else {
            // The default theme is shown while the download runs.
            SkinManager.getInstance().restoreDefaultTheme();
            downloadApkSkin(apkSkinDownloadUrl);
        }
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. Appending the
     * separator keeps a sibling such as "skins2" from matching the base "skins". Any I/O error
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载apk皮肤包文件
     */
    private void downloadApkSkin(String url) {
        LiteHttpUtil.getLiteHttp().executeAsync(new FileRequest(url, apkSkinSavePath)
                .setHttpListener(new HttpListener<File>(true, true, false) {
                    private int precent;

                    @Override
                    public void onLoading(AbstractRequest<File> request, long total, long len) {
                        super.onLoading(request, total, len);
                        // Whole percent, for example 512 of 2048 bytes gives 25. Logging happens
                        // only when the value rises by at least one point.
                        int progress = (int) (100 * ((double) len / (double) total));
                        if (progress - precent >= 1) {
                            precent = progress;
                            LogUtil.d("download apk skin progress precent " + precent + "%");

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<File> r) {
                        super.onFailure(e, r);

                        // Removing the partial file keeps the next check from taking it for a
                        // complete cached skin.
                        if (r.getResult() != null && r.getResult().exists()) {
                            r.getResult().delete();
                        }

                        stopSelf();
                    }

                    @Override
                    public void onSuccess(File f, Response<File> r) {
                        super.onSuccess(f, r);

                        LogUtil.d("download apk skin onSuccess path -->️ " + f.getAbsolutePath());
                        // Passing false means a load failure here does not start another download.
                        changeSkinAction(f.getAbsolutePath(), false);
                    }
                }));
    }

    /**
     * 更换为apk皮肤
     **/
    private void changeSkinAction(final String skinPath, final boolean reDownloadWhenFail) {
        SkinManager.getInstance().load(skinPath, new ILoaderListener() {
            @Override
            public void onStart() {
                L.e("startloadSkin");
            }

            @Override
            public void onSuccess() {
                L.e("CheckSkinApkService -------------- loadSkinSuccess");

                stopSelf();
            }

            @Override
            public void onFailed() {
                SkinManager.getInstance().restoreDefaultTheme();

                // loading fail, use default skin(app skin)
                if (reDownloadWhenFail) {
                    // This branch runs only for a file that was already cached, so a bad skin is
                    // fetched again at most once before the service gives up.
                    new File(skinPath).delete();
                    downloadApkSkin(apkSkinDownloadUrl);
                } else {
                    stopSelf();
                }

                L.e("CheckSkinApkService -------------- loadSkinFail");
            }
        });
    }

}

/*
 * Checks for an app update each time the service is started. It compares the installed versionCode
 * with the server's and, when the server's is higher, shows an update dialog through
 * DialogContainer on an activity. A CheckVersionEvent is posted on EventBus for every result.
 * Toasts for errors or an up-to-date app appear only when the start intent set isUserCheck to
 * true. Choosing download passes the file details to DownloadService.
 */
package com.norbeto.tourism.serve;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.VersionInfoModel;
import com.norbeto.tourism.event.CheckVersionEvent;
import com.norbeto.tourism.net.apiserve.CheckVersionApi;
import com.norbeto.tourism.util.DialogUtil;
import com.norbeto.tourism.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class CheckVersionService extends Service implements CheckVersionApi.OnGetVersionInfo {

    /**
     * Extra key for the boolean that marks a check the user asked for.
     */
    public static final String TYPE_IS_USER_CHECK = "isUserCheck";
    private boolean isUserCheck = false;

    private VersionInfoModel versionInfo;

    private ProgressDialog mProgressDialog;

    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    /**
     * Uses the deprecated onStart callback. A null intent skips the check entirely.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        if (intent == null) return;
        if (intent.getExtras() != null) {
            isUserCheck = intent.getExtras().getBoolean(TYPE_IS_USER_CHECK);
        }

        new CheckVersionApi(mContext, CheckVersionService.this).startRequest();
    }

    @Override
    public void getInfo(VersionInfoModel verInfo) {
        EventBus.getDefault().post(new CheckVersionEvent());
        if (verInfo == null) {

            showToast(getString(R.string.update_info_error));

        } else {
            versionInfo = verInfo;
            // If the package info can't be read, the installed code counts as 0, so any positive
            // server code is treated as newer.
            if (getInstalledVersionCode() < versionInfo.getAv_VersionCode()) {

                // The dialog needs an activity, so it is deferred until DialogContainer supplies
                // one through getContext.
                DialogContainer.show(new DialogContainer.DialogContextProvider() {


                    @Override
                    public void getContext(Activity activity) {
                        doCheck(activity);
                    }
                });


            } else {
                showToast(getString(R.string.update_info_is_new));
            }
        }
    }

    private int getInstalledVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void loadfail(String msg) {
        showToast(msg);
    }

    private void showToast(String msg) {
        if (isUserCheck) {
            ToastUtils.showToast(msg);
        }
    }

    public void doCheck(final Activity activity) {
        Dialog updateDialog = DialogUtil.getUdpateDialog(activity, versionInfo,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // A which value of 0 closes the calling activity and 1 starts the
                        // download. Any other value only dismisses the dialog.
                        if (which == 0) {//退出
                            activity.finish();
                        } else if (which == 1) {//下载
                            downFile(activity);
                        }
                    }
                });
        updateDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void downFile(Activity activity) {

        // The intent is limited to this package. url, name and id tell DownloadService what to
        // fetch.
        Intent download = new Intent(activity, DownloadService.class);
        download.setPackage(getPackageName());
        download.putExtra("url", versionInfo.getAv_Url());
        download.putExtra("name",versionInfo.getAv_FileName());
        download.putExtra("id",versionInfo.getAv_ID());
        startService(download);

        stopSelf(-1);
        activity.finish();
    }
}

package com.norbeto.tourism.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.util.SystemUtils;

public class NotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        boolean appAlive = SystemUtils.isAppAlive(context, "com.norbeto.tourism.tongjiang");
        if (appAlive) {
            Intent mainActivity = new Intent(context, MainActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivity.putExtra("routerUrl","webview/common/http:\\\\fanyi.baidu.com\\?aldtype=16047#en\\zh\\/我是推送过来的");
            context.startActivity(mainActivity);
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.norbeto.tourism");
            launchIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle=new Bundle(); bundle.putString("routerUrl","webview/common/http:\\\\fanyi.baidu.com\\?aldtype=16047#en\\zh\\/我是推送过来的");
            launchIntent.putExtra("routerUrl",bundle);

            context.startActivity(launchIntent);
        }
    }
}

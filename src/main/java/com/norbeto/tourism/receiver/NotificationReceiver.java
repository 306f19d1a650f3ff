/*
 * Forwards the "routerUrl" extra from a broadcast to the app's UI. It opens MainActivity directly
 * when the app process is alive, and otherwise starts the package's launcher entry with the same
 * extra.
 */
package com.norbeto.tourism.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.util.SystemUtils;

public class NotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String routerUrl = intent.getStringExtra("routerUrl");
        boolean appAlive = SystemUtils.isAppAlive(context, "com.norbeto.tourism");
        if (appAlive) {
            Intent mainActivity = new Intent(context, MainActivity.class);
            // Starting an activity from a receiver's context, which is not an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivity.putExtra("routerUrl", routerUrl);
            context.startActivity(mainActivity);
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.norbeto.tourism");
            // RESET_TASK_IF_NEEDED lets the launcher intent bring an existing task back to its
            // launch state instead of stacking on top of it.
            launchIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.putExtra("routerUrl", routerUrl);

            context.startActivity(launchIntent);
        }
    }
}

/*
 * Gives code that has no Activity a page to host a dialog. show stores the provider in a static
 * field and launches this activity from the application context, and onCreate hands the new
 * instance to that provider. The provider is used once, and an instance created with no provider
 * waiting closes itself.
 */
package com.norbeto.tourism.serve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbeto.tourism.App;

/**
 * 透明页面，供服务弹出对话框：show 打开本页面，再把页面交给 DialogContextProvider
 */
public class DialogContainer extends Activity {

    private static DialogContextProvider sProvider;

    public interface DialogContextProvider {
        void getContext(Activity activity);
    }

    public static void show(DialogContextProvider provider) {
        sProvider = provider;
        Intent intent = new Intent(App.getInstance(), DialogContainer.class);
        // Required when an activity is started from the application context rather than from
        // another activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogContextProvider provider = sProvider;
        // Cleared at once, so the provider runs only for this creation and is not held afterwards.
        sProvider = null;
        if (provider == null) {
            finish();
        } else {
            provider.getContext(this);
        }
    }
}

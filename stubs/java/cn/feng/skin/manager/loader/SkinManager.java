// Stand-in for the Android-Skin-Loader skin library (not served): keeps which skin file is current; the skin's resources are not applied.
package cn.feng.skin.manager.loader;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import cn.feng.skin.manager.listener.ILoaderListener;

public class SkinManager {
    private static final String KEY_SKIN_PATH = "skin_path";
    private static final SkinManager INSTANCE = new SkinManager();
    private SharedPreferences prefs;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("skin_manager", Context.MODE_PRIVATE);
    }

    public void restoreDefaultTheme() {
        prefs.edit().remove(KEY_SKIN_PATH).apply();
    }

    /**
     * Checks only for a non-empty file, calling back at once; the library loads the package in the
     * background.
     */
    public void load(String skinPath, ILoaderListener listener) {
        listener.onStart();
        File skin = new File(skinPath);
        if (skin.isFile() && skin.length() > 0) {
            prefs.edit().putString(KEY_SKIN_PATH, skinPath).apply();
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }
}

// Stand-in for the Android-Skin-Loader skin library (not served): its log helper.
package cn.feng.skin.manager.util;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.e("SkinManager", msg);
    }
}

// Stand-in for the Android-Skin-Loader skin library (not served): its fragment base, here a plain support Fragment.
package cn.feng.skin.manager.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}

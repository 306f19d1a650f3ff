// Stand-in for the Android-Skin-Loader skin library (not served): skin loading callbacks.
package cn.feng.skin.manager.listener;

public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}

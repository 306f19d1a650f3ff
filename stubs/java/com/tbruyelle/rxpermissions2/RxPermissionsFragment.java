// Stand-in for RxPermissions (not served): headless fragment that asks for permissions and emits the combined result.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<ObservableEmitter<Permission>> emitters = new SparseArray<>();
    private final SparseArray<String> names = new SparseArray<>();
    private int nextCode = 1;

    void request(String[] permissions, String name, ObservableEmitter<Permission> emitter) {
        // New code per call; RxPermissions uses one code and tracks results per permission.
        int code = nextCode++;
        emitters.put(code, emitter);
        names.put(code, name);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Permission> emitter = emitters.get(requestCode);
        if (emitter == null) return;
        emitters.remove(requestCode);
        boolean granted = grantResults.length > 0;
        boolean rationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        emitter.onNext(new Permission(names.get(requestCode), granted, rationale));
        names.remove(requestCode);
        emitter.onComplete();
    }
}

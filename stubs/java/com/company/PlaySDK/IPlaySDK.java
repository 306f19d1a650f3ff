// Stand-in for the Dahua PlaySDK decoder (not served): nothing is decoded or drawn; calls report success (non-zero, as this SDK does).
package com.company.PlaySDK;

import android.view.SurfaceView;

public class IPlaySDK {
    private static int sNextPort = 1;

    public static synchronized int PLAYGetFreePort() {
        return sNextPort++;
    }

    public static int InitSurface(int nPort, SurfaceView view) {
        return 1;
    }

    public static int PLAYOpenStream(int nPort, byte[] pFileHeadBuf, int nSize, int nBufPoolSize) {
        return 1;
    }

    public static int PLAYSetDecCBStream(int nPort, int nStream) {
        return 1;
    }

    public static int PLAYStopSound() {
        return 1;
    }

    public static int PLAYPlay(int nPort, SurfaceView view) {
        return 1;
    }

    public static int PLAYInputData(int nPort, byte[] pBuf, int nSize) {
        return 1;
    }

    public static int PLAYStopSoundShare(int nPort) {
        return 1;
    }

    public static int PLAYStop(int nPort) {
        return 1;
    }

    public static int PLAYCloseStream(int nPort) {
        return 1;
    }
}

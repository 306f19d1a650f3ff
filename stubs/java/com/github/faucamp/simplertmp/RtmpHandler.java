// Stand-in for the SimpleRtmp handler of yasea (not served): passes RTMP events to the listener on the main thread.
package com.github.faucamp.simplertmp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketException;

/**
 * Only connecting, connected and stopped can be sent; the yasea handler also relays streaming,
 * fps, bitrate and exception events.
 */
public class RtmpHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RtmpListener listener;

    public RtmpHandler(RtmpListener listener) {
        this.listener = listener;
    }

    public void notifyRtmpConnecting(final String msg) {
        main.post(() -> listener.onRtmpConnecting(msg));
    }

    public void notifyRtmpConnected(final String msg) {
        main.post(() -> listener.onRtmpConnected(msg));
    }

    public void notifyRtmpStopped() {
        main.post(listener::onRtmpStopped);
    }

    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }
}

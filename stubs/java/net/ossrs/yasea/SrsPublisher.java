// Stand-in for the yasea RTMP publisher (not served): records its settings and state, opens no camera and no connection; publish events go through the RtmpHandler.
package net.ossrs.yasea;

import com.github.faucamp.simplertmp.RtmpHandler;

public class SrsPublisher {
    private final SrsCameraView cameraView;
    private RtmpHandler rtmpHandler;
    private SrsEncodeHandler encodeHandler;
    private SrsRecordHandler recordHandler;
    private int previewWidth, previewHeight, outputWidth, outputHeight;
    private boolean softEncoder, hdMode, cameraOn, encoding, publishing;
    private int cameraId;
    private int screenOrientation;

    public SrsPublisher(SrsCameraView view) {
        cameraView = view;
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
        encodeHandler = handler;
    }

    public void setRtmpHandler(RtmpHandler handler) {
        rtmpHandler = handler;
    }

    public void setRecordHandler(SrsRecordHandler handler) {
        recordHandler = handler;
    }

    public void setPreviewResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setOutputResolution(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void switchToSoftEncoder() {
        softEncoder = true;
    }

    public void switchToHardEncoder() {
        softEncoder = false;
    }

    public void setVideoHDMode() {
        hdMode = true;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public int getCamraId() {
        return cameraId;
    }

    public void switchCameraFace(int id) {
        cameraId = id;
    }

    public void startEncode() {
        encoding = true;
    }

    public void stopEncode() {
        encoding = false;
    }

    public void startPublish(String url) {
        publishing = true;
        encoding = true;
        // Both events fire at once on the caller's thread, and publishing never fails here; yasea
        // connects in the background and reports these events, or an error, later.
        rtmpHandler.notifyRtmpConnecting(url);
        rtmpHandler.notifyRtmpConnected(url);
    }

    public void stopPublish() {
        if (!publishing) return;
        publishing = false;
        encoding = false;
        rtmpHandler.notifyRtmpStopped();
    }

    /** Nothing is recorded, so these have nothing to do. */
    public void pauseRecord() {
    }

    public void resumeRecord() {
    }

    public void stopRecord() {
    }
}

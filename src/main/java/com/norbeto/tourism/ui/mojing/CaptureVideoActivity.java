/*
 * Captures the camera and publishes it over RTMP to the URL passed in the PARAM_PUSH_URL extra,
 * using one SrsPublisher that initView sets up with fixed resolutions and the soft encoder. The
 * start button toggles publishing through startPushing and the isPushing flag.
 * onConfigurationChanged reads that flag to restart encoding after a rotation, and handleException
 * clears it after any stream, record or encode error. The activity receives the publisher's RTMP,
 * record and encode callbacks itself and turns them into toasts and into the FPS and bitrate
 * labels. Back does nothing, while the close button stops publishing and finishes.
 */
package com.norbeto.tourism.ui.mojing;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.norbeto.tourism.R;
import com.norbeto.tourism.ui.BaseActivity;

import java.io.IOException;
import java.net.SocketException;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

public class CaptureVideoActivity extends BaseActivity implements RtmpHandler.RtmpListener,
        SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener, View.OnClickListener
{

    private static final String TAG = "CaptureVideoActivity";
    /**
     * Key of the intent extra that carries the RTMP push address.
     */
    public static final String PARAM_PUSH_URL = "PARAM_PUSH_URL";

    private SrsPublisher mPublisher;

    AppCompatImageView startBtn;
    AppCompatImageView closeBtn;
    AppCompatImageView switchBtn;
    AppCompatImageView showDetailBtn;
    AppCompatImageView switchDirectionBtn;
    SrsCameraView cameraView;
    AppCompatImageView encodeSwitchBtn;
    /**
     * True from a successful start press until a stop press or handleException; it picks the
     * branch in startPushing and whether encoding restarts on rotation.
     */
    boolean isPushing;
    LinearLayout detailMessageLayout;
    TextView fpsMessageTV;
    TextView videoBitrateTV;
    TextView audioBitrateTV;
    /**
     * Read once in initView; a null or empty value keeps startPushing from starting.
     */
    private String pushUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_video;
    }

    @Override
    protected String initTitleBar() {
        return null;
    }

    @Override
    protected void initView() {

        this.pushUrl = getIntent().getStringExtra(PARAM_PUSH_URL);

        startBtn = (AppCompatImageView) findViewById(R.id.startBtn);
        closeBtn = (AppCompatImageView) findViewById(R.id.closeBtn);
        switchBtn = (AppCompatImageView) findViewById(R.id.switchBtn);
        showDetailBtn = (AppCompatImageView)findViewById(R.id.showDetailBtn);
        switchDirectionBtn = (AppCompatImageView) findViewById(R.id.switchDirectionBtn);
        cameraView = (SrsCameraView) findViewById(R.id.glsurfaceview_camera);
        encodeSwitchBtn = (AppCompatImageView) findViewById(R.id.encodeSwitchBtn);
        detailMessageLayout = (LinearLayout) findViewById(R.id.detailMessageLayout);
        fpsMessageTV =  (TextView) findViewById(R.id.fpsMessageTV);
        videoBitrateTV = (TextView) findViewById(R.id.videoBitrateTV);
        audioBitrateTV = (TextView) findViewById(R.id.audioBitrateTV);


        startBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        switchBtn.setOnClickListener(this);
        encodeSwitchBtn.setOnClickListener(this);
        showDetailBtn.setOnClickListener(this);
        switchDirectionBtn.setOnClickListener(this);

        // The three handlers take this activity as their listener, so every publisher event
        // arrives in the callback methods below.
        mPublisher = new SrsPublisher(cameraView);
        mPublisher.setEncodeHandler(new SrsEncodeHandler(this));
        mPublisher.setRtmpHandler(new RtmpHandler(this));
        mPublisher.setRecordHandler(new SrsRecordHandler(this));
        mPublisher.setPreviewResolution(640,360);
        mPublisher.setOutputResolution(360, 640);
        mPublisher.switchToSoftEncoder();
        mPublisher.setVideoHDMode();
        // The camera preview starts here, so it is visible before anything is published;
        // publishing starts only from the start button.
        mPublisher.startCamera();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Encoding and recording stop before the new orientation is applied; afterwards only
        // encoding is restarted, and only while publishing.
        mPublisher.stopEncode();
        mPublisher.stopRecord();
        // 改变屏幕显示方向需要重新设置setScreenOrientation
        mPublisher.setScreenOrientation(newConfig.orientation);
        if (isPushing) {
            mPublisher.startEncode();
        }
        mPublisher.startCamera();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.closeBtn:
                mPublisher.stopPublish();
                finish();
                break;
            case R.id.encodeSwitchBtn:
                // The tag names the encoder the next press selects, and each press flips it; a tag
                // other than these two strings does nothing, and the tag must be set, since
                // toString is called on it.
                if (encodeSwitchBtn.getTag().toString().contentEquals("soft encoder"))
                {
                    /* 软编 */
                    mPublisher.switchToSoftEncoder();
                    encodeSwitchBtn.setTag("hard encoder");
                    Toast.makeText(mContext, "切换到软件编码", Toast.LENGTH_SHORT).show();
                }
                else if (encodeSwitchBtn.getTag().toString().contentEquals("hard encoder"))
                {
                    /* 硬编 */
                    mPublisher.switchToHardEncoder();
                    encodeSwitchBtn.setTag("soft encoder");
                    Toast.makeText(mContext, "切换到硬件编码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.showDetailBtn:
                // Toggles the FPS and bitrate panel between visible and gone.
                if(detailMessageLayout.getVisibility() == View.VISIBLE)
                {
                    detailMessageLayout.setVisibility(View.GONE);
                } else
                {
                    detailMessageLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.startBtn:
                startPushing();
                break;
            case R.id.switchBtn:
                // Cycles through the cameras by id: with two cameras, id 1 gives (1 + 1) % 2 = 0,
                // the first camera again.
                mPublisher.switchCameraFace((mPublisher.getCamraId() + 1) % Camera.getNumberOfCameras());
                break;
            case R.id.switchDirectionBtn:
                // Alternates between portrait and reverse landscape; any requested orientation
                // other than portrait leads to portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    private void startPushing()
    {

        // With no address the state is left unchanged and a toast asks the user to reopen the page
        // to get one.
        if(TextUtils.isEmpty(this.pushUrl)){
            Toast.makeText(mContext, "推流地址为空，请关闭此页面重新进入以获取推流地址！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isPushing)
        {
            // Stopping also stops recording, restores the start icon and shows the encoder switch
            // again.
            mPublisher.stopPublish();
            mPublisher.stopRecord();
            startBtn.setImageResource(R.drawable.ic_live_start);
            isPushing = false;
            encodeSwitchBtn.setVisibility(View.VISIBLE);
        } else
        {
            /* 开始推流 */
            mPublisher.startPublish(pushUrl);
            mPublisher.startCamera(); /* ( 开启摄像头 ) */
            startBtn.setImageResource(R.drawable.ic_live_stop);
            isPushing = true;
            encodeSwitchBtn.setVisibility(View.GONE);
        }
    }

    /****************************** 控制函数 ******************************/
    @Override
    protected void onResume() {
        super.onResume();

        // resume the video record.
        mPublisher.resumeRecord();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pause the video record.
        mPublisher.pauseRecord();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before publishing and recording are stopped.
        super.onDestroy();

        // stop publishing and recording.
        mPublisher.stopPublish();
        mPublisher.stopRecord();
    }

    /* 连接启播所调用的一系列函数 */
    @Override
    public void onRtmpConnecting(String msg) {
        Toast.makeText(getApplicationContext(), "正在连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpConnected(String msg) {
        Toast.makeText(getApplicationContext(), "连接成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpVideoStreaming() {}

    @Override
    public void onRtmpAudioStreaming() {}

    @Override
    public void onRtmpStopped() {
        Toast.makeText(getApplicationContext(), "停止推流", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpDisconnected() {
        Toast.makeText(getApplicationContext(), "断开连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {
        // The rate is truncated for the label, so 29.7 shows as FPS:29, while the log keeps the
        // full value.
        fpsMessageTV.setText("FPS:"+((int)fps));
        Log.i(TAG, String.format("Output Fps: %f", fps));
    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        // rate / 1000 > 0 holds from 1000 up: 1500.8 gives rate 1500, labelled "1 kbps" by integer
        // division while the log prints 1.500800 kbps; 640 is labelled "640 bps".
        if (rate / 1000 > 0) {
            videoBitrateTV.setText("视频码率："+rate / 1000 + " kbps");
            Log.i(TAG, String.format("Video bitrate: %f kbps", bitrate / 1000));
        } else {
            videoBitrateTV.setText("视频码率："+rate + " bps");
            Log.i(TAG, String.format("Video bitrate: %d bps", rate));
        }
    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {
        int rate = (int) bitrate;
        // Same threshold as for video: 128000 is labelled 128 kbps and 900 is labelled 900 bps.
        if (rate / 1000 > 0) {
            audioBitrateTV.setText("音频码率："+rate / 1000 + " kbps");
            Log.i(TAG, String.format("Audio bitrate: %f kbps", bitrate / 1000));
        } else {
            audioBitrateTV.setText("音频码率："+rate + " bps");
            Log.i(TAG, String.format("Audio bitrate: %d bps", rate));
        }
    }

    @Override
    public void onRtmpSocketException(SocketException e) {
        // Network failures show a toast and then reset publishing through handleException.
        Toast.makeText(mContext, "网络异常导致连接中断", Toast.LENGTH_SHORT).show();
        handleException(e);
    }

    @Override
    public void onRtmpIOException(IOException e) {
        Toast.makeText(mContext, "网络连接不可用", Toast.LENGTH_SHORT).show();
        handleException(e);
    }

    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
        // Argument and state errors reset publishing without any toast.
        handleException(e);
    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {
        handleException(e);
    }

    /* 录制视频所调用的函数 */
    @Override
    public void onRecordPause() {
        // Record callbacks only report through toasts; onRecordStarted and onRecordFinished show
        // the message the handler passes.
        Toast.makeText(getApplicationContext(), "Record paused", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordResume() {
        Toast.makeText(getApplicationContext(), "Record resumed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordStarted(String msg) {
        Toast.makeText(getApplicationContext(), "Recording file: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordFinished(String msg) {
        Toast.makeText(getApplicationContext(), "MP4 file saved: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRecordIOException(IOException e) {
        handleException(e);
    }

    @Override
    public void onRecordIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    /* 设置编解码所调用的函数 */
    @Override
    public void onNetworkWeak() {
        // Only a toast is shown; onNetworkResume below does nothing.
        Toast.makeText(getApplicationContext(), "网络质量差", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkResume() {
    }

    @Override
    public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
        handleException(e);
    }

    /**
     * Stops publishing and recording, restores the start icon and clears isPushing, so the next
     * start press begins a new publish; any error raised during this reset is printed and not
     * rethrown.
     */
    private void handleException(Exception e)
    {
        try
        {
            mPublisher.stopPublish();
            mPublisher.stopRecord();
            startBtn.setImageResource(R.drawable.ic_live_start);
            isPushing = false;
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {}
}

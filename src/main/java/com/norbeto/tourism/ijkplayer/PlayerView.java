/*
 * Wraps a VideoView subclass and a centred text button in a black FrameLayout. play stores the
 * address and either starts at once or stops playback and shows the button, whose click runs the
 * same start path. Full screen is tracked by a flag and applied by asking the host Activity for
 * landscape or portrait. The host must report rotations through doOnConfigurationChanged and
 * forward onPause, onResume, onDestroy and back presses, so the flag and paused state stay
 * correct.
 */
package com.norbeto.tourism.ijkplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.norbeto.tourism.R;

/**
 * 视频播放器：平台的 VideoView 上放一个“播放”按钮；全屏即横屏，页面旋转时由页面告诉它
 */
public class PlayerView extends FrameLayout {

    private final MediaView mVideoView;
    private final TextView mPlayButton;
    private String mUrl;
    /**
     * True by default, so back first leaves full screen unless setCanBack(false) is called.
     */
    private boolean mCanBack = true;
    private boolean mFullScreen;
    /**
     * Set only when onPause actually paused a playing video, so onResume never starts one that was
     * stopped or not yet started.
     */
    private boolean mPaused;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new MediaView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayButton = new TextView(context);
        mPlayButton.setText(R.string.player_play);
        mPlayButton.setTextColor(Color.WHITE);
        // Text size is in sp and padding in raw pixels; the shadow keeps the white text readable
        // over bright frames.
        mPlayButton.setTextSize(18);
        mPlayButton.setShadowLayer(4, 0, 0, Color.BLACK);
        mPlayButton.setPadding(40, 20, 40, 20);
        // Hidden until play without autoPlay, or release(true) with an address, reveals it.
        mPlayButton.setVisibility(GONE);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 播放地址；autoPlay 为 false 时停下当前的，等点“播放”
     */
    public void play(String url, boolean autoPlay) {
        mUrl = url;
        if (autoPlay) {
            start();
        } else {
            mVideoView.stopPlayback();
            mPlayButton.setVisibility(VISIBLE);
        }
    }

    private void start() {
        mPlayButton.setVisibility(GONE);
        // The path is set again on every start, so each tap begins from the stored address rather
        // than resuming.
        mVideoView.setVideoPath(mUrl);
        mVideoView.start();
    }

    public void toggleFullScreen() {
        // Flips the flag before requesting the orientation; getContext must be an Activity for the
        // cast, and SENSOR_LANDSCAPE allows either landscape side.
        mFullScreen = !mFullScreen;
        ((Activity) getContext()).setRequestedOrientation(mFullScreen
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * false：返回键不先退出全屏
     */
    public void setCanBack(boolean canBack) {
        mCanBack = canBack;
    }

    /**
     * 全屏时返回先退出全屏，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        // With mCanBack false, the press is left to the caller even in full screen.
        if (mCanBack && mFullScreen) {
            toggleFullScreen();
            return true;
        }
        return false;
    }

    public void doOnConfigurationChanged(boolean portrait) {
        // Syncs the flag with the real orientation, so a rotation by the sensor or the system does
        // not leave toggleFullScreen flipping the wrong way.
        mFullScreen = !portrait;
    }

    public void onPause() {
        // Pausing only happens while playing; pausing while idle would leave mPaused false, so
        // nothing resumes later.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPaused = true;
        }
    }

    public void onResume() {
        if (mPaused) {
            mPaused = false;
            mVideoView.start();
        }
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }

    public MediaView getVideoView() {
        return mVideoView;
    }

    /**
     * Inner, non-static class, so release can reach the player's paused flag, button and address.
     */
    public class MediaView extends VideoView {

        MediaView(Context context) {
            super(context);
        }

        /**
         * 放掉播放器；clearTargetState 为 true 时回到页面也不续播，要再点“播放”
         */
        public void release(boolean clearTargetState) {
            stopPlayback();
            if (clearTargetState) {
                mPaused = false;
                // The button comes back only when an address has been set to replay.
                mPlayButton.setVisibility(mUrl == null ? GONE : VISIBLE);
            }
        }
    }
}

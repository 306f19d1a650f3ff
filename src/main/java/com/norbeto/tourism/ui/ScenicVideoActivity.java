/*
 * Plays one video described by a URL-encoded JSON extra named "json", with its text and title
 * shown beside the player. initView checks the extras, the network and the parsed VideoItem, and
 * closes the screen if any is missing. It then either uses the item's URL directly or fetches a
 * playable one through RequesRealPlayUrl. Playback starts only in setVideoAreaSize's posted
 * runnable, after the player area is sized. Rotation switches the area between whole-screen and
 * the cached portrait height, and lifecycle calls are passed on to PlayerView.
 */
package com.norbeto.tourism.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.VideoItem;
import com.norbeto.tourism.ijkplayer.PlayerView;
import com.norbeto.tourism.net.apiserve.RequesRealPlayUrl;
import com.norbeto.tourism.util.JsonUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.litesuits.http.network.Network;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ScenicVideoActivity extends BaseActivity {

	@Bind(R.id.videoView)
	PlayerView mVideoView;
	@Bind(R.id.video_layout)  
	FrameLayout mVideoLayout;    //播放器布局
	@Bind(R.id.video_content)  
	TextView mVideoContent;

	
	private VideoItem mVideoItem;
	/**
	 * Portrait height of the player area, computed in setVideoAreaSize and reused by
	 * onConfigurationChanged; it stays 0 until the posted runnable has run.
	 */
	private int cachedHeight;
	private boolean isFullscreen;
	private int mSeekPosition;
	private AlertDialog.Builder dialog; 
	
	/**
	 * Address handed to the player, either taken from the item or delivered by the
	 * RequesRealPlayUrl callback.
	 */
	private String mVideoUrl;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_layout;
	}

	@Override
	protected String initTitleBar() {
		return getString(R.string.video_title);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void initView() {
		
		
		Intent aIntent = getIntent();
		if (aIntent.getExtras() == null) {
			ToastUtils.showToast(getString(R.string.video_error));
			finish();
			return;
		}
		if(!Network.isAvailable(this) ){
			ToastUtils.showToast(getString(R.string.net_work_unavailable));
			finish();
			return;
		}
		
		// A missing "json", or one that does not decode or parse, closes the screen like missing
		// extras.
		try {
			mVideoItem = JsonUtil.jsonToBean(
					URLDecoder.decode(aIntent.getExtras().getString("json"),
							"UTF-8"), VideoItem.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (mVideoItem == null) {
			ToastUtils.showToast(getString(R.string.video_error));
			finish();
			return;
		}
		mVideoContent.setText(mVideoItem.getVideo_content());
		
		setBarTitle(mVideoItem.getVideo_name());
		
		try {
			// With canplay equal to 1 the stored URL is played as is. Otherwise it is sent to
			// RequesRealPlayUrl, and playback begins only when loadAreaData returns an address; on
			// error the player is never started.
			if(mVideoItem.canplay==1){
				mVideoUrl = mVideoItem.getVideo_url();
				setVideoAreaSize();   //视频播放窗口大小
			}else{
				new RequesRealPlayUrl(this, mVideoItem.video_url, new RequesRealPlayUrl.Load() {
					
					@Override
					public void start() {
						showProgress("正在获取播放地址...");
					}
					
					@Override
					public void loadAreaData(String playurl) {
						hideProgress();
						mVideoUrl = playurl;
						setVideoAreaSize();
					}
					
					@Override
					public void error() {
						hideProgress();
						ToastUtils.showToast(ScenicVideoActivity.this, "播放地址出错");
					}
				}).request();
			}
			// This runs right after the request is started, not after it completes. A video_full
			// of 0 puts the player in full screen and stops it from handling back, so
			// onBackPressed closes the screen.
			if (mVideoItem.getVideo_full() == 0) {
				mVideoView.toggleFullScreen();
				mVideoView.setCanBack(false);
			}else{
				mVideoView.setCanBack(true);
			}
			MobclickAgent.onEvent(this, "video");
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}


	/**
	 * 设置视频播放窗口大小
	 */
	private void setVideoAreaSize() {
		// Posting waits until the layout has been measured, so getWidth returns the real width. A
		// width of 1080 gives 1080 * 420 / 720 = 630 pixels of height.
		mVideoLayout.post(new Runnable() {
			@Override
			public void run() {
				int width = mVideoLayout.getWidth();
				cachedHeight = (int) (width * 420f / 720f);
				android.view.ViewGroup.LayoutParams videoLayoutParams =
						mVideoLayout.getLayoutParams();
				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				videoLayoutParams.height = cachedHeight;
				mVideoLayout.setLayoutParams(videoLayoutParams);
				mVideoView.play(mVideoUrl, false);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// In forced full-screen mode, back closes the screen without asking the player.
		if(mVideoItem.getVideo_full()==0){
			finish();
			return;
		}
		// Otherwise the player gets the first chance to consume back; only when it declines does
		// the activity handle it.
		if (mVideoView != null && mVideoView.onBackPressed())
			return;
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		if (mVideoView != null) {
			mVideoView.onPause();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy(){
		if (mVideoView != null) {
			mVideoView.onDestroy();
		}
		super.onDestroy();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Each stop ends playback and releases the player's video view.
		if (mVideoView.getVideoView() != null) {
			mVideoView.getVideoView().stopPlayback();
			mVideoView.getVideoView().release(true);
			IjkMediaPlayer.native_profileEnd();
		}
	}

	@Override
	public void onResume() {
		if (mVideoView != null) {
			mVideoView.onResume();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		boolean portrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
		
		// Landscape gives the player the whole screen and hides the title bar. Portrait restores
		// cachedHeight and brings the bar back.
		if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE) {
			/** 如果是横屏 */
			ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
			videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mVideoLayout.setLayoutParams(videoLayoutParams);
			mTitleBarHelper.hideTitleBar();
		} else {
			/** 如果是竖屏 */
			ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
			videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			videoLayoutParams.height = cachedHeight;
			mVideoLayout.setLayoutParams(videoLayoutParams);
			mTitleBarHelper.showTitleBar();
		}
		
		// The player is told the new orientation after its area has been resized.
		mVideoView.doOnConfigurationChanged(portrait);

		if (portrait) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	

	private void errorDialogShow() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
		}
		if(isFinishing()){
			return;
		}
	}

	
}

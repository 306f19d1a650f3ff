/*
 * Shows a scenic spot's videos in three tabs under a shared player. initView reads "scenic_id",
 * builds one ScenicVideoListFragment per video type plus a matching radio button, sizes the player
 * area, and asks VideoPsiTypeApi which type to open. onGetVideoPsiTypeSucceed turns that type into
 * a tab. Each page change moves the underline, recolours the tabs and posts a
 * ScenicVideoListFragmentChangeEvent carrying the type. Public methods expose the play URL, a
 * request flag, a click string and the scenic id to other code, and lifecycle calls are passed on
 * to PlayerView.
 */
package com.norbeto.tourism.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.MFragmentPagerAdapter;
import com.norbeto.tourism.event.ScenicVideoListFragmentChangeEvent;
import com.norbeto.tourism.ijkplayer.PlayerView;
import com.norbeto.tourism.net.apiserve.VideoPsiTypeApi;
import com.norbeto.tourism.ui.fragment.ScenicVideoListFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ScenicVideoListActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, VideoPsiTypeApi.OnGetVideoPsiType {

	@Bind(R.id.ijkplayer)
	PlayerView playerView;
	@Bind(R.id.video_layout)
	FrameLayout mVideoLayout;
	
	private int cachedHeight;
	private AlertDialog.Builder dialog;
	
	
	
	private VideoPsiTypeApi mVideoPsiTypeApi;  
	private String mScenicId;

	/**
	 * Tab index 0, 1 and 2 map to types 2, 4 and 6 in this order in initView,
	 * onGetVideoPsiTypeSucceed and changeTabLine, so these three places must stay in step.
	 */
	private static final int VIDEO_TYPE_1 = 2;  //景区精彩
	private static final int VIDEO_TYPE_2 = 4;  //景区专访
	private static final int VIDEO_TYPE_3 = 6;  //景区活动
	/**
	 * Set only in onConfigurationChanged, so it stays false until the first rotation.
	 */
	public boolean isPortrait;

	/**
	 * Tab the underline sits on; the next animation starts from currIndex * offset.
	 */
	private int currIndex = 0;
	private int offset = 0;// 动画图片偏移量
	private int buttonWidth = 0;// 按钮宽度
	@Bind(R.id.tabButtonLayout)
	RadioGroup tabButtonLayout;
	@Bind(R.id.tab_line)
	View tabLine;
	@Bind(R.id.lineLayout)
	LinearLayout lineLayout;
	@Bind(R.id.fragmentViewPager)
	ViewPager fragmentViewPager;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<String> titles = new ArrayList<String>();
	private List<RadioButton> mButtons = new ArrayList<RadioButton>();
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_scenic_video_layout;
	}

	@Override
	protected String initTitleBar() {
		return getString(R.string.scenic_video_main_title);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void initView() {
		MobclickAgent.onEvent(this, "video_scenic_video");
		// Missing extras close the screen silently; a present bundle without "scenic_id" still
		// goes on with a null id.
		if (getIntent() == null || getIntent().getExtras() == null) {
			finish();
			return;
		}
		mScenicId = getIntent().getStringExtra("scenic_id");
		
		fragments.add(ScenicVideoListFragment.getFragment(VIDEO_TYPE_1));
		fragments.add(ScenicVideoListFragment.getFragment(VIDEO_TYPE_2));
		fragments.add(ScenicVideoListFragment.getFragment(VIDEO_TYPE_3));

		titles.add(getResources().getString(R.string.scenic_video_tab_title_1)); // 标题
		titles.add(getResources().getString(R.string.scenic_video_tab_title_2)); // 标题
		titles.add(getResources().getString(R.string.scenic_video_tab_title_3)); // 标题

		MFragmentPagerAdapter adapter = new MFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		// ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
		fragmentViewPager.setOffscreenPageLimit(0);
		fragmentViewPager.setAdapter(adapter);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab gets an equal share of the screen width; 1080 pixels across 3 titles gives 360.
		offset = dm.widthPixels / titles.size();
		buttonWidth = offset;
		lineLayout.setWeightSum(titles.size());
		for (int i = 0; i < titles.size(); i++) {
			tabButtonLayout.addView(getRadioButton(i));
		}
		// Opens on the last tab until onGetVideoPsiTypeSucceed picks the page for the returned
		// type; listening first moves the indicator and colours the tab.
		fragmentViewPager.addOnPageChangeListener(this);
		fragmentViewPager.setCurrentItem(2);
		setVideoAreaSize();   //视频播放窗口大小
		mVideoPsiTypeApi = new VideoPsiTypeApi(this);
		mVideoPsiTypeApi.getVideoPsiType(mScenicId); //根据景区
	}

	/**
	 * Last URL passed to play, and empty until the first call.
	 */
	private String mPlauurl = "";
	public void play(String playUrl, boolean isAutoPlay){
		mPlauurl = playUrl;
		playerView.play(playUrl, isAutoPlay);
	}
	
	public String getPlayUrl(){
		return mPlauurl;
	}
	
	/**
	 * Stored and returned only; nothing in this class reads it.
	 */
	public boolean isRequesting  = false;
	public void setRequestStatus(boolean isRequesting){
		this.isRequesting = isRequesting;
	}
	public boolean getRequestStatus(){
		return this.isRequesting;
	}
	
	private String mClickPlayString = "";
	public String getmClickPlayString() {
		return mClickPlayString;
	}

	public void setmClickPlayString(String mClickPlayString) {
		this.mClickPlayString = mClickPlayString;
	}

	
	public String getScenicId(){
		return mScenicId;
	}
	
	
	/**
	 * 设置视频播放窗口大小
	 */
	private void setVideoAreaSize() {
		// This only sizes the area, to width * 420 / 720; playback starts through play.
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
			}
		});
	}
	
	/**
	 * 创建RadioButton
	 */
	private RadioButton getRadioButton(int position) {
		// Must run after initView sets buttonWidth. A transparent button drawable hides the radio
		// circle, so only the text shows.
		RadioButton mRadioButton = new RadioButton(this);
		mRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mRadioButton.setText(titles.get(position));
		mRadioButton.setButtonDrawable(android.R.color.transparent);
		mRadioButton.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				buttonWidth, getResources().getDimensionPixelOffset(
						R.dimen.viewpager_fragment_bar_height));
		lp.gravity = Gravity.CENTER;
		mRadioButton.setLayoutParams(lp);
		mRadioButton.setGravity(Gravity.CENTER);

		// mButtons keeps the same order as the positions, which onPageSelected relies on when it
		// recolours the tabs.
		mButtons.add(mRadioButton);
		mRadioButton.setOnClickListener(new ButtonClick(position));

		return mRadioButton;
	}

	/**
	 * The builder is created once and reused. Nothing is shown while the screen is finishing, and
	 * the dialog cannot be cancelled, so only its button closes it and the screen.
	 */
	private void errorDialogShow() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
		}
		if(isFinishing()){
			return;
		}
		dialog.setMessage(R.string.vedio_error_text_unknown)
				.setPositiveButton(R.string.sure,
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int posi) {
								dialog.dismiss();
								finish();
							}
						}).setCancelable(false).show();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape gives the player the whole screen and hides the title bar. Portrait restores
		// cachedHeight and brings the bar back.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
		isPortrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
		if (isPortrait) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		playerView.doOnConfigurationChanged(isPortrait);
	}

	@Override
	public void onGetVideoPsiTypeSucceed(int psiType) {
		// The type request can return after the screen began closing, and then the tab is left
		// alone.
		if (isFinishing()) {
			return;
		}
		// A type other than 2, 4 or 6 leaves the pager on the tab chosen in initView.
		if (psiType == VIDEO_TYPE_1) {
			fragmentViewPager.setCurrentItem(0);
		} else if (psiType == VIDEO_TYPE_2) {
			fragmentViewPager.setCurrentItem(1);
		} else if (psiType == VIDEO_TYPE_3) {
			fragmentViewPager.setCurrentItem(2);
		}
	}

	private ScenicVideoListFragmentChangeEvent event;
	
	private void changeTabLine(int position) {
		// The start x uses the old currIndex, so currIndex is updated only after the animation is
		// built. Moving from tab 0 to tab 2 with an offset of 360 slides the underline from 0 to
		// 720.
		Animation animation = new TranslateAnimation(currIndex * offset, offset
				* position, 0, 0);
		currIndex = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(100);
		tabLine.startAnimation(animation);

		// A single event object is reused for every change. Its first value is the index, which
		// the switch then overwrites with the type, so subscribers keeping a reference see later
		// changes.
		if (event == null) {
			event = new ScenicVideoListFragmentChangeEvent(currIndex);
		}
		// Positions above 2 keep whatever type the event already held.
		switch (currIndex) {
		case 0:
			event.setPosition(VIDEO_TYPE_1);
			break;
		case 1:
			event.setPosition(VIDEO_TYPE_2);
			break;
		case 2:
			event.setPosition(VIDEO_TYPE_3);
			break;
		default:
			break;
		}
		EventBus.getDefault().post(event);
	}

	/**
	 * Viewpager 滑动事件
	 */
	@Override
	public void onPageSelected(int position) {
		changeTabLine(position);
		// Only the selected tab is orange; all the others get the normal text colour.
		for (int i = 0; i < mButtons.size(); i++) {
			if (i == position) {
				mButtons.get(position).setTextColor(
						getResources().getColor(R.color.textColorOrange));
			} else {
				mButtons.get(i).setTextColor(
						getResources().getColor(R.color.textColor));
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Each button remembers its own position. A click goes through setCurrentItem, so the
	 * page-change listener does the underline and colour work.
	 */
	class ButtonClick implements View.OnClickListener {

		int position;

		public ButtonClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			fragmentViewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onBackPressed() {
		// The player gets the first chance to consume back, for example to leave full screen.
		if (playerView != null && playerView.onBackPressed())
			return;
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		if (playerView != null) {
			playerView.onPause();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy(){
		if (playerView != null) {
			playerView.onDestroy();
		}
		super.onDestroy();
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Each stop ends playback and releases the player's video view.
		if (playerView.getVideoView() != null) {
			playerView.getVideoView().stopPlayback();
			playerView.getVideoView().release(true);
			IjkMediaPlayer.native_profileEnd();
		}
	}

	@Override
	public void onResume() {
		if (playerView != null) {
			playerView.onResume();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	
}

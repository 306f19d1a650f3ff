/*
 * Shows the start-screen picture and refreshes it from the server for the next launch. The
 * constructor calls init. init shows the picture path cached under "splash_pic" through Glide, or
 * the bundled image when nothing is cached. Then, if location permission is granted and a Handler
 * was given, it requests the "app_startpage" banners. loadBanner receives that list. It makes a
 * tap send the first banner's link to the Handler, loads that banner's picture only when nothing
 * was cached, and always stores its path for init to use next time. clearImage releases the
 * drawables and bitmap.
 */
package com.norbeto.tourism.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbeto.tourism.R;
import com.norbeto.tourism.StartActivity;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.apiserve.BannerApi;
import com.norbeto.tourism.util.FileUtils;
import com.norbeto.tourism.util.LogUtil;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/** 开机界面, 包括登录界面的背景图片 **/
public class SplashView extends AppCompatImageView implements BannerApi.LoadBannerListener{

	/** 手机内存中图片路径 **/
	private static final String SPLASH_FILE_DIR = "/Tourism/Splash/";

	/** 服务器端下载下的开机图片 **/
	private Bitmap mServerSplash = null;
	/** 默认的开机图片 **/
	private Drawable mClientSplash = null;
	/** 上下文 **/
	private Context mContext = null;
	/** 外部用来接收消息的Handler **/
	private Handler myHandler = null;

	private BannerApi mBannerApi;

	/**
	 * The handler may be null; then updatePic returns at once, so no banner request is made and no
	 * taps are forwarded.
	 */
	public SplashView(Context context, Handler handler) {
		super(context);
		mContext = context;
		myHandler = handler;
		init();
	}

	/** 填充登录界面背景图, 优先级: 服务器 > 默认 **/
	private void fillSplashImage(Context context) {
		// 获取手机内存根目录
		File filesDir = context.getFilesDir();
		if (filesDir == null) {
			loadClientSplash(context);
			return;
		}

		// 是否已加载过服务器图片
		String splashinfo = "";
		
		// A saved server image is decoded only for a non-empty file name; the click listener set
		// here only logs.
		if (!StringUtil.isNull(splashinfo)) {
			mServerSplash = loadLoginPicture(context, splashinfo);
			setOnClickListener(mSplashClickListener);
			// If decoding failed, control falls through to the bundled image.
			if (mServerSplash != null) 	return;
		}

		loadClientSplash(context);
	}

	/** 加载本地图片 **/
	private void loadClientSplash(Context context) {
		// The drawable is loaded once and reused on later calls.
		if (mClientSplash == null) {
			mClientSplash = context.getResources().getDrawable(R.drawable.app_start_pictrue);
		}
	}

	/** 初始化图片 **/
	private void init() {
		// Without a context no image or request is set up.
		if (mContext == null) return;

		setScaleType(ImageView.ScaleType.FIT_XY);
		Drawable bgImage = getDrawable();
		if (bgImage != null) {
			// Detaches the old drawable's callback so it no longer refers back to this view before
			// a new image is set.
			bgImage.setCallback(null);
		}

		//如果Splash 接口返回值为空，则显示默认图片，防止界面上反复显示下载过程
		if(TextUtils.isEmpty(PreferenceUtils.getString("splash_pic", ""))){
			// Order of choice: decoded server bitmap, then cached bundled drawable, then the
			// resource itself.
			setupBackgroundPic();
		}else{

			// The stored path becomes a full URL via Api.getImgFullUrlWithTFS;
			// DiskCacheStrategy.ALL keeps the file on disk for later launches, and a failed load
			// shows the bundled image.
			Glide.with(mContext)
					.load(Api.getImgFullUrlWithTFS(PreferenceUtils.getString("splash_pic", ""),null))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.error(R.drawable.app_start_pictrue)
					.crossFade()
					.into(this);
		}


		// 调用网络接口, 去更新图片
		String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

		// The banner refresh runs only when ACCESS_FINE_LOCATION is already granted; nothing here
		// asks for it.
		if(EasyPermissions.hasPermissions(mContext, perms)){
			updatePic();
		}
	}

	/** 选择登录界面背景图 **/
	private void setupBackgroundPic() {
		if (mServerSplash != null) {
			setImageBitmap(mServerSplash);
			return;
		}
		if (mClientSplash != null) {
			setImageDrawable(mClientSplash);
			return;
		}

		setImageResource(R.drawable.app_start_pictrue);

	}

	/** 通过后台接口, 更新图片 **/
	private void updatePic() {
		// With no Handler, banner taps could not be delivered, so the request is skipped.
		if (myHandler == null) return;

		// 执行网络请求, 获取开机页banner
		mBannerApi=new BannerApi((StartActivity)mContext,this);
		// The context must be a StartActivity because of the cast above; the result comes back
		// through loadBanner on this view.
		mBannerApi.getBannerData("app_startpage");

	}

	/** 保存登录界面背景图到手机 **/
	private boolean saveSplashPicture(Bitmap loadPic, String fileName) {
		File filesDir = mContext.getFilesDir();
		if (filesDir == null) return false;

		// Target is <filesDir>/Tourism/Splash/<fileName>.
		String loadFile = filesDir.getAbsolutePath() + SPLASH_FILE_DIR + fileName;

		try {
			File filesDirPath = new File(filesDir.getAbsolutePath() + "/Tourism/");
			if (!filesDirPath.exists()) {
				filesDirPath.mkdir();
			}
			File file = new File(loadFile);
			// An existing file is deleted first, so the picture is always written fresh.
			if (file.isFile()) 	file.delete();

			if (!file.exists()) {
				file.createNewFile();		
				FileOutputStream fos = new FileOutputStream(file);
				if (fos != null) {
					// Written as JPEG at quality 80.
					loadPic.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					fos.close();
				}
				// Returns true only after the file was created and written; any exception gives
				// false.
				return true;
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}

	/** 读取保存的登录界面背景图 **/
	@Nullable
	private static Bitmap loadLoginPicture(Context ctx, String fileName) {
		String filesPath = FileUtils.getFilePath(ctx);
		try {
			Bitmap pic = BitmapFactory.decodeFile(filesPath + SPLASH_FILE_DIR + fileName);
			// A bitmap with zero row bytes counts as a failed decode, the same as null.
			if (null == pic || pic.getRowBytes() == 0) {
				pic = null;
				return null;
			} else {
				return pic;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 清除图片相关数据, 释放内存 **/
	public void clearImage() {

		Drawable bgImage = getDrawable();
		if (bgImage != null) {
			bgImage.setCallback(null);
		}
		setImageDrawable(null);

		// The bitmap is recycled only once and then set to null, so setupBackgroundPic cannot show
		// a recycled bitmap.
		if ((mServerSplash != null) && (!mServerSplash.isRecycled())) {
			mServerSplash.recycle();
			mServerSplash = null;
		}
		mClientSplash = null;
	}

	/**
	 * @描述：服务器返回的banner处理
	 */
	@Override
	public void loadBanner(final List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> banners) {

		// A null or empty list leaves the current picture and click listener as they are.
		if(banners==null||banners.size()==0) {

			return;
		}else {

			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap does something only if the first banner has a link URL; that URL goes
					// to the Handler as a message with what = 3.
					if(!StringUtil.isNull(banners.get(0).getBan_RelationUrl())){
						Message msg = Message.obtain();
						msg.obj = banners.get(0).getBan_RelationUrl();
						msg.what = 3;
						myHandler.sendMessage(msg);
					}
				}
			});


			// When a path was already cached, init has shown it, so the new picture is not swapped
			// in on screen; it appears on the next launch.
			if(TextUtils.isEmpty(PreferenceUtils.getString("splash_pic", ""))) {
				Glide.with(mContext)
						.load(Api.getImgFullUrlWithTFS(banners.get(0).getBan_Picture(),null))
						.error(R.drawable.app_start_pictrue)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.crossFade()
						.into(this);
			}

			// Saved on every non-empty response, so init reads the latest first-banner picture
			// next time.
			PreferenceUtils.putString("splash_pic", banners.get(0).getBan_Picture());
		}
	}

	/** 监听登录界面图片点击事件 **/
	private OnClickListener mSplashClickListener = new OnClickListener() {
		public void onClick(View v) {
			LogUtil.i("click splash view");
		}
	};

	/** 显示服务器端下载的图片 **/
	private Runnable mUpdateLoginPic = new  Runnable(){
		// Shows whatever bitmap mServerSplash holds when run.
		public void run() {
			setImageBitmap(mServerSplash);
		}
	};
}

/*
 * Pages full-size pictures in a ViewPager, one page per PictureModel. Each page inflates
 * item_photoview, shows the picture name as a caption, and uses Glide to load the URL built by
 * Api.getImgFullUrlWithTFS into a PhotoView. The load uses fitCenter with a cross-fade. The inner
 * GlideLoadImgProgress target shows that page's progress bar when loading starts and hides it on
 * stop or once the image is ready. Pages are added to the container in instantiateItem, removed in
 * destroyItem, and the page view itself is the key object. setPrimaryItem records that view for
 * getPrimaryItem.
 */
package com.norbeto.tourism.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.norbeto.tourism.R;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.ui.LookBigPicActivity;
import com.norbeto.tourism.util.LogUtil;
import com.norbeto.tourism.view.ExpandableTextView;
import com.norbeto.tourism.view.photoview.PhotoView;
import com.norbeto.tourism.view.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 只显示大图的viewpager适配器
 */

public class ImageScaleAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener{

	private List<LookBigPicActivity.PictureModel> mPicData;
	/**
	 * When true, captions of pages created afterwards are GONE; it starts false.
	 */
	private boolean isHide=false;
	private Context mContext;

    /**
     * 内部类用来处理glide并且进行progress的展示逻辑
     */
	private class GlideLoadImgProgress extends GlideDrawableImageViewTarget {
        /**
         * The bar belongs to the same page as the target's ImageView, so each load toggles only
         * its own page's bar.
         */
        ProgressBar pb;
        public GlideLoadImgProgress(ImageView view,ProgressBar pb) {
            super(view);
            this.pb = pb;
        }

        @Override
        public void onStart() {
            // The base target runs its own start handling before the bar is shown.
            super.onStart();
            startLoad(pb);
            LogUtil.d("pic load onStart");
        }

        @Override
        public void onStop() {
            super.onStop();
            overLoad(pb);
            LogUtil.d("pic load onStop");
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            // The base class puts the drawable into the ImageView first; the bar is hidden only
            // after that.
            super.onResourceReady(resource, animation);
            overLoad(pb);
            LogUtil.d("pic load onResourceReady");
        }
    }
	public ImageScaleAdapter(Context context,List<LookBigPicActivity.PictureModel> mPicData){
		this.mPicData=mPicData;
		mContext = context;
	}
	@Override
	public int getCount() {
        // A null list reports zero pages instead of failing.
        if(mPicData != null){
            return mPicData.size();
        }else{
            return 0;
        }
	}


	/**
	 * Null until the ViewPager first calls setPrimaryItem, then updated on each call.
	 */
	private View mCurrentView;

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The cast holds because instantiateItem returns the inflated page view as the key object.
		mCurrentView = (View) object;
	}

	public View getPrimaryItem(){
		return mCurrentView;
	}
    /**
     * mTextView and imageView are overwritten on every instantiateItem. They point at the most
     * recently created page, which the ViewPager may have built off-screen, not necessarily the
     * visible one.
     */
    private ExpandableTextView mTextView;
    private PhotoView imageView;
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View convertView= LayoutInflater.from(mContext).inflate(R.layout.item_photoview, container,false);
        mTextView = (ExpandableTextView) convertView.findViewById(R.id.description);
		imageView =(PhotoView)convertView.findViewById(R.id.pv);
		imageView.setOnPhotoTapListener(this);
        ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pb);
		LookBigPicActivity.PictureModel pm = mPicData.get(position);
        mTextView.setText(pm.getPp_Name());
        // The same URL is computed again below for the console print.
        Glide.with(mContext).load(Api.getImgFullUrlWithTFS(pm.getPp_Url(),null))
                .fitCenter()
                .crossFade()
                .into(new GlideLoadImgProgress(imageView,pb));
        System.out.println("图片地址 " + Api.getImgFullUrlWithTFS(pm.getPp_Url(),null));

		mTextView.setVisibility(isHide?View.GONE:View.VISIBLE);
		// The page must be added before it is returned, because isViewFromObject compares the
		// container's child with this returned object.
		container.addView(convertView);
		return convertView;
	}

	/**
	 * 设置图片长按监听，消费长按事件
	 */
    private void savaPic(final String url){
        // Attaches to whichever page imageView last pointed at. Returning true marks the long
        // press as handled.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * 开始加载 显示进度条
     */
    private void startLoad(ProgressBar pb){
        pb.setVisibility(View.VISIBLE);
    }
    /**
     * 结束加载 不显示进度条
     */
    private void overLoad(ProgressBar pb){
        pb.setVisibility(View.GONE);
    }
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key object is the page view, so it can be removed directly.
		container.removeView((View) object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison is enough because each page's key is its own view.
		return view==object;
	}
	/**
	 * Set as the tap listener on every page's PhotoView; a tap on a picture produces no action
	 * here.
	 */
	@Override
	public void onPhotoTap(View view, float x, float y) {
	}


}

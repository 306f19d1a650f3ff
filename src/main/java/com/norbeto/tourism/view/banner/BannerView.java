/*
 * Builds a slider of banner images from lists of image strings or from banner beans, and reports
 * which banner was tapped by its index. The bean-based setters copy each bean's picture, name and
 * remark into parallel string lists. They pass these to setBanners or setProductBanners, which
 * rebuild every slide and tag each one with its index in a Bundle. Those setters also choose
 * cycling and indicator settings by slide count. Clicks come back through onSliderClick, which
 * reads that index and forwards it to the registered OnBannerClickListener.
 */
package com.norbeto.tourism.view.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.Banner;
import com.norbeto.tourism.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的SliderLayout，将焦点去掉。
 */
public class BannerView extends SliderLayout implements BaseSliderView.OnSliderClickListener {
    /**
     * Bundle key under which each slide stores its zero-based index in the input list;
     * onSliderClick reads it back.
     */
    private static final String POSITION = "position";
    /**
     * Context passed to each slide view the setters create.
     */
    private Context mContext;
    /**
     * Null until set; while it is null, slide clicks are ignored.
     */
    private OnBannerClickListener mClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.SliderStyle);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Turned off so the banner itself cannot take focus.
        setFocusable(false);
    }

    /**
     * banner的监听事件
     *
     * @param listener
     */
    public void setOnBannerItemClickListener(OnBannerClickListener listener) {
        this.mClickListener = listener;
    }

    public void setBanners(List<String> banners, BaseSliderView.ScaleType type) {
        // Null or empty input returns before removeAllSliders, so any slides already shown stay in
        // place.
        if (banners == null || banners.size() == 0) {
            return;
        }
        removeAllSliders();
        for (int i = 0; i < banners.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(mContext);
            textSliderView.image(banners.get(i))
                    .setScaleType(type)
                    .setOnSliderClickListener(this);
            //add your extra information
            textSliderView.bundle(new Bundle());
            // A fresh Bundle per slide holds its index: for three banners, tapping the third
            // reports position 2.
            textSliderView.getBundle().putInt(POSITION, i);
            addSlider(textSliderView);
        }
        // A single slide stops auto-cycling and leaves the indicator unchanged; two or more get
        // the bottom-centre indicator and setDuration(3000).
        if (banners.size() == 1) {
            stopAutoCycle();
        } else {
            setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            setDuration(3000);
        }
    }

    public void setProductBanners(List<String> banners, List<String> banners_name, List<String> banners_des, BaseSliderView.ScaleType type) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        removeAllSliders();
        for (int i = 0; i < banners.size(); i++) {
            DescSliderView textSliderView = new DescSliderView(mContext);
            textSliderView.image(banners.get(i))
                    .setScaleType(type)
                    .setOnSliderClickListener(this);
            //add your extra information
            textSliderView.title(banners_name.get(i));
            textSliderView.description(banners_des.get(i));
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putInt(POSITION, i);
            addSlider(textSliderView);
        }
        if (banners.size() == 1) {
            stopAutoCycle();
            // Unlike setBanners, the single-slide case here also clears the indicator by passing
            // null.
            setPresetIndicator(null);
        } else {
            setPresetIndicator(SliderLayout.PresetIndicators.Orange_Center_Bottom);
            setDuration(3000);
        }
    }

    public void setPosition(int position) {
        setCurrentPosition(position);
    }

    public void setMainBannerData(List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> datas){
        if (datas == null || datas.size() == 0) {
            return;
        }
        List<String> banner = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            banner.add(datas.get(i).getBan_Picture());
            // Each picture string is logged as it is collected.
            LogUtil.i(datas.get(i).getBan_Picture());
        }
        setBanners(banner, BaseSliderView.ScaleType.FitXY);
    }

    public void setProductBannerData(List<Banner.ListBannerAreasBean.ListBannerAreaNodeBean> datas){
        if (datas == null || datas.size() == 0) {
            return;
        }
        List<String> banner = new ArrayList<>();
        List<String> banner_name = new ArrayList<>();
        List<String> banner_des = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            banner.add(datas.get(i).getBan_Picture());
            banner_name.add(datas.get(i).getBan_Name());
            // The remark is cast to String, so a remark of another type throws ClassCastException,
            // while null passes through.
            banner_des.add((String) datas.get(i).getBan_Remark());
            LogUtil.i(datas.get(i).getBan_Picture());
        }
        setProductBanners(banner, banner_name, banner_des, BaseSliderView.ScaleType.FitXY);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (mClickListener != null) {
            // The index was stored when the slide was built, so it matches the position in the
            // list given to the setter.
            mClickListener.onItemClick(slider.getBundle().getInt(POSITION));
        }
    }

    public interface OnBannerClickListener {
        /**
         * 条目点击回调
         *
         * @param position
         */
        void onItemClick(int position);
    }
}

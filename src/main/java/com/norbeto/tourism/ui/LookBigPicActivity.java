/*
 * Full-screen picture viewer with no title bar. The json extra is URL-decoded, parsed into a list
 * of PictureModel and handed to ImageScaleAdapter on a ViewPager.
 */
package com.norbeto.tourism.ui;

import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.ImageScaleAdapter;
import com.norbeto.tourism.util.JsonUtil;

/**
 * 看大图：左右翻页、双指缩放，下方显示图片名称；图片由 json 传入（URL 编码的 [{pp_Url, pp_Name}]）
 */
public class LookBigPicActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_big_pic;
    }

    @Override
    protected String initTitleBar() {
        return null;
    }

    @Override
    protected void initView() {
        ViewPager pager = (ViewPager) findViewById(R.id.look_big_pic_pager);
        // The extra is decoded before parsing, since it arrives URL-encoded.
        pager.setAdapter(new ImageScaleAdapter(this, JsonUtil.getList2(Uri.decode(getIntent().getStringExtra("json")), PictureModel.class)));
    }

    /**
     * The field names match the JSON keys, and the getters give the adapter each URL and caption.
     */
    public static class PictureModel {
        private String pp_Url;
        private String pp_Name;

        public String getPp_Url() {
            return pp_Url;
        }

        public String getPp_Name() {
            return pp_Name;
        }
    }
}

/*
 * A banner page that lays a bottom text bar with a title and a description over a full-size image.
 * getView builds a new FrameLayout tree on each call, so title and description must be set before
 * it runs for them to appear.
 */
package com.norbeto.tourism.view.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图片下方带标题和描述的一页
 */
public class DescSliderView extends BaseSliderView {

    private String mTitle;

    private String mDescription;

    public DescSliderView(Context context) {
        super(context);
    }

    public DescSliderView title(String title) {
        mTitle = title;
        return this;
    }

    public DescSliderView description(String description) {
        mDescription = description;
        return this;
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Translucent black behind white text keeps the captions readable over any image; the
        // padding is in raw pixels, not dp.
        texts.setBackgroundColor(0x99000000);
        texts.setPadding(20, 10, 20, 10);
        // Both lines are always added, so an unset title or description still leaves an empty
        // TextView in the bar.
        for (String text : new String[]{mTitle, mDescription}) {
            TextView textView = new TextView(mContext);
            textView.setTextColor(0xFFFFFFFF);
            textView.setText(text);
            texts.addView(textView);
        }
        root.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The click goes on the root, so a tap on the text bar also counts as a tap on the page.
        bindEventAndShow(root, imageView);
        return root;
    }
}

/*
 * One titled section of a feed page: a header row with the section name and a "more" label sits
 * above a RecyclerView whose direction comes from the android:orientation given in the layout. The
 * constructor reads that orientation before forcing the container itself to vertical. setItemData
 * fills the header from a TemplateAreaContent and setAdapter supplies the list items. The padding
 * and divider getters give sizes that can be combined to size the list through
 * setRecyclerViewLayoutParams.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.TemplateAreaContent;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.router.Router;

/**
 * 首页/发现页的一个版块：标题栏（版块名、"更多"）和它的列表；列表方向取布局里的 android:orientation
 */
public class BaseItemRecyclerView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mMore;
    private final RecyclerView mRecyclerView;
    private final int mDividerHeight;

    public BaseItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout's constructor has already applied android:orientation from attrs, so it is
        // read here before being overwritten; without the attribute it is horizontal.
        int listOrientation = getOrientation();
        setOrientation(VERTICAL);
        int padding = CommonUtil.dip2px(context, 10);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, 0);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Weight 1 lets the title take the free width, which pushes the more label to the right
        // end.
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMore = new TextView(context);
        mMore.setText(R.string.block_more);
        mMore.setTextColor(ContextCompat.getColor(context, R.color.textColorGrey));
        header.addView(mMore);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setPadding(padding, padding, padding, padding);
        // Items can scroll into the padding instead of being clipped at its edge.
        mRecyclerView.setClipToPadding(false);
        // With nested scrolling off, an enclosing scroll view handles the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, listOrientation, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, listOrientation, R.drawable.block_item_divider));
        // The intrinsic height of the same drawable given to the divider decoration is stored so
        // that the getter needs no lookup.
        mDividerHeight = ContextCompat.getDrawable(context, R.drawable.block_item_divider).getIntrinsicHeight();
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 版块名（及其颜色）；版块下第一项带链接时显示"更多"，点击打开该链接
     */
    public void setItemData(TemplateAreaContent item) {
        mTitle.setText(item.getTac_Name());
        // A non-empty color string goes through Color.parseColor, which throws
        // IllegalArgumentException if it is not a recognized color.
        mTitle.setTextColor(TextUtils.isEmpty(item.getTac_NameColor()) ? ContextCompat.getColor(getContext(), R.color.textColor)
                : Color.parseColor(item.getTac_NameColor()));
        // The link comes from the first child entry; a null or empty child list leaves more null,
        // and that hides the label.
        final String more = item.getTemplateAreaContent() == null || item.getTemplateAreaContent().isEmpty()
                ? null : item.getTemplateAreaContent().get(0).getTac_LinkUrl();
        mMore.setVisibility(TextUtils.isEmpty(more) ? GONE : VISIBLE);
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.sharedRouter().open(more);
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setRecyclerViewLayoutParams(int width, int height) {
        mRecyclerView.setLayoutParams(new LayoutParams(width, height));
    }

    /**
     * 列表的上下内边距之和
     */
    public int getViewVerticalPadding() {
        // Both values are the same dip2px(10) padding set in the constructor.
        return mRecyclerView.getPaddingTop() + mRecyclerView.getPaddingBottom();
    }

    /**
     * 竖向列表相邻两项间分隔线的高度
     */
    public int getItemDividerHeight() {
        return mDividerHeight;
    }
}

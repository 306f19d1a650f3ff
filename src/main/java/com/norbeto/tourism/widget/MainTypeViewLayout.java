/*
 * A RecyclerView that shows one page of MainTypeModel items as a horizontal grid of spanCount
 * rows. Each cell is a square a quarter of the screen width wide, showing the model's name in the
 * given color and its icon loaded through GlideUtil. Tapping a cell opens the model's url through
 * Router when StringUtil.isNull says it is present. setItemData sets both the layout manager and
 * the adapter, so a null or empty list leaves the view with neither.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.MainTypeModel;
import com.norbeto.tourism.util.CommonUtil;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.util.router.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class MainTypeViewLayout extends RecyclerView {


    private Context mContext;
    private ViewGroup.LayoutParams mLayoutParams;

    public MainTypeViewLayout(Context context) {
        this(context, null);
    }

    public MainTypeViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Every cell gets this same params object: a 1080 px wide screen gives 270 × 270 cells, so
        // four columns span the screen.
        mLayoutParams = new ViewGroup.LayoutParams(CommonUtil.getScreenSizeWidth(context) / 4, CommonUtil.getScreenSizeWidth(context) / 4);
    }


    public void setItemData(final List<MainTypeModel> mMainTypeModels, int spanCount, final int textHexColor) {

        if (mMainTypeModels == null || mMainTypeModels.size() == 0) {
            return;
        }
        // In a HORIZONTAL grid, spanCount is the number of rows and items fill column by column. A
        // page of spanCount × 4 items, as MainTypeItemView builds, fills exactly four columns.
        setLayoutManager(new GridLayoutManager(mContext, spanCount, GridLayoutManager.HORIZONTAL, false));
        CommonAdapter<MainTypeModel> mAdapter = new CommonAdapter<MainTypeModel>(mContext, R.layout.main_type_item_layout, mMainTypeModels) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MainTypeModel model, final int position) {
                RelativeLayout mLayout = holder.getView(R.id.itemLayout);
                mLayout.setLayoutParams(mLayoutParams);
                ImageView imageview = holder.getView(R.id.imageview);
                TextView textview = holder.getView(R.id.textview);

                textview.setText(model.getAn_Name());
                textview.setTextColor(textHexColor);

                GlideUtil.setImage(mContext, imageview, model.getAn_Icon(), null);

                mLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isNull(mMainTypeModels.get(position).getAn_Url())) {
                            Router.sharedRouter().open(mMainTypeModels.get(position).getAn_Url());
                            Log.e("--------------", "" + mMainTypeModels.get(position).getAn_Url());
                        }
                    }
                });
            }
        };

        setAdapter(mAdapter);

    }
}

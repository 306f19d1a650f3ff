/*
 * Shows a full-screen drop-down with two linked lists: areas on the left, and on the right the
 * children of the area last picked, starting with the first area's children. Callers pass the area
 * list to setAdapters before show. The popup keeps that same list and writes isCheck and hasChoice
 * straight into its FilterArea objects, so the picks stay in the caller's list after the popup
 * closes. Picking an area only switches the right-hand list. Picking a child unchecks every child
 * in every area, checks the picked one and marks its owning area.
 */
package com.norbeto.tourism.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norbeto.tourism.R;
import com.norbeto.tourism.adapter.DetailAdapter;
import com.norbeto.tourism.adapter.MultiSoftTypeAdapter;
import com.norbeto.tourism.bean.FilterArea;
import com.norbeto.tourism.util.CommonUtil;

import java.util.List;

/**
 * Handles clicks from both lists itself and tells them apart by view id in onItemClick.
 */
public class MultiSoftDestinationPopWindow<T> extends PopupWindow implements AdapterView.OnItemClickListener{

    private Context mContext;
    private LayoutInflater inflater;
    private View conentView;
    private ListView type_listview;
    private ListView detail_listview;
    private MultiSoftTypeAdapter typeAdapter;
    private DetailAdapter detailAdapter;
    /**
     * Kept by reference, not copied: clicks below read and change the flags on these same objects.
     */
    private List<FilterArea> areas;
    private ImageView im;
    /**
     * Container of the two lists; setAdapters sizes its height from the number of areas.
     */
    private LinearLayout ll;

    public MultiSoftDestinationPopWindow(Context context) {
        super(context);
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popwindow_layout, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        bindWidgets();
    }

    private void bindWidgets() {
        type_listview = (ListView) conentView.findViewById(R.id.type_listview);
        detail_listview = (ListView) conentView.findViewById(R.id.detail_listview);
        type_listview.setOnItemClickListener(this);
        detail_listview.setOnItemClickListener(this);
        im = (ImageView) conentView.findViewById(R.id.im);
        // Any touch on this image closes the popup on the first event it receives, since dismiss
        // runs before the event type is checked.
        im.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                dismiss();
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
        ll = (LinearLayout) conentView.findViewById(R.id.ll);
    }

    /**
     * The first call builds both adapters and attaches them; later calls only refresh the existing
     * adapters, so the ListViews keep the same adapter objects.
     */
    public void setAdapters(List<FilterArea> datas){
        areas = datas;
        if(typeAdapter == null){
            typeAdapter = new MultiSoftTypeAdapter<T>(mContext,areas);
            type_listview.setAdapter(typeAdapter);
        }else {
            typeAdapter.refresh(areas);
        }

        if(detailAdapter == null ){
            // Reads areas.get(0), so every call needs a non-empty list. Later calls reload this
            // adapter with the new first area's children.
            detailAdapter = new DetailAdapter(mContext,areas.get(0).getChildDesList());
            detail_listview.setAdapter(detailAdapter);
        }else {
            detailAdapter.refresh(areas.get(0).getChildDesList());
        }
        // Takes effect through the existing LayoutParams object; with 2 areas the list is still
        // sized for 4 rows.
        ll.getLayoutParams().height = getHeight(areas.size());
    }

    // List height: at least four rows, each row 4/35 of the screen width
    private int getHeight(int size) {
        if(size < 4){
            size = 4;
        }
        // The cast means this popup must be built with an Activity context, or a
        // ClassCastException is thrown here.
        int screenSizeWidth = CommonUtil.getScreenSizeWidth((Activity) mContext);
        // Integer division, e.g. a width of 1080 gives 30, so 2 areas (raised to 4) give 30 * 4 *
        // 4 = 480 and 6 areas give 720.
        int itemHeight = screenSizeWidth / 35;
        return itemHeight * 4 * size;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()){
            case R.id.detail_listview:
                Object itemD = adapterView.getAdapter().getItem(position);
                if(itemD instanceof FilterArea){
                    // Clearing children of every area, not just the shown one, keeps at most one
                    // child checked across the whole tree.
                    for (FilterArea filterArea : areas) {
                        for (FilterArea area : filterArea.getChildDesList()) {
                            area.isCheck = false;
                            area.hasChoice = false;
                        }
                    }
                    // The adapter's data is the child list now on screen, so position indexes it
                    // directly.
                    List tList = detailAdapter.getData();
                    for (int i = 0; i < tList.size(); i++) {
                        if(i == position){
                            ((FilterArea) tList.get(i)).isCheck = true;
                            ((FilterArea) tList.get(i)).hasChoice = true;
                            for (FilterArea area : areas){
                                // List.equals compares element by element, so only the area whose
                                // child list is on screen gets hasChoice; every other area loses
                                // it.
                                if(tList.equals(area.getChildDesList())){
                                    area.hasChoice = true;
                                }else {
                                    area.hasChoice = false;
                                }
                            }
                            typeAdapter.notifyDataSetChanged();
                        }else {
                            ((FilterArea) tList.get(i)).isCheck = false;
                            ((FilterArea) tList.get(i)).hasChoice = false;
                        }
                    }
                }
                // Runs even when the clicked item is not a FilterArea.
                detailAdapter.notifyDataSetChanged();
                break;
            case R.id.type_listview:
                Object item = adapterView.getAdapter().getItem(position);
                if(item instanceof FilterArea){
                    // Single choice among areas by isCheck only; hasChoice on areas is left to
                    // child clicks.
                    for (int i = 0; i < areas.size(); i++) {
                        if(i == position){
                            areas.get(i).isCheck = true;
                        }else {
                            areas.get(i).isCheck = false;
                        }
                    }
                    if(detailAdapter == null){
                        detailAdapter = new DetailAdapter(mContext,((FilterArea) item).getChildDesList());
                        detail_listview.setAdapter(detailAdapter);
                    }else {
                        detailAdapter.refresh(((FilterArea) item).getChildDesList());
                    }
                }
                // Redraws the left list with the new isCheck flags.
                typeAdapter.refresh(areas);
                break;
        }

    }

    public void show(View view){
        // Anchors the popup under the given view with no offset.
        showAsDropDown(view);
    }

}

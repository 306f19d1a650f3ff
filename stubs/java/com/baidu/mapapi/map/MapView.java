// Stand-in for the Baidu map SDK (not served): no tiles; keeps centre, zoom and one ImageView per marker, placed by a Mercator projection around the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private LatLng center;
    private float zoom = 12;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Lifecycle calls do nothing here but drop the markers on destroy; the SDK's MapView pauses,
     * resumes and releases its map rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    /** Nothing to save: the stand-in keeps no tiles or camera state beyond this view's life. */
    public void onSaveInstanceState(Bundle outState) {
    }

    void apply(MapStatusUpdate update) {
        if (update.center != null) center = update.center;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        requestLayout();
    }

    void addMarker(MarkerOptions options) {
        ImageView marker = new ImageView(getContext());
        if (options.icon != null) marker.setImageResource(options.icon.resId);
        marker.setTag(options.position);
        addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double pxPerRadian = 256 * Math.pow(2, zoom) / (2 * Math.PI) * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof LatLng)) continue;
            LatLng p = (LatLng) child.getTag();
            double dx = center == null ? 0 : Math.toRadians(p.longitude - center.longitude) * pxPerRadian;
            double dy = center == null ? 0 : (mercator(center.latitude) - mercator(p.latitude)) * pxPerRadian;
            int x = (int) Math.round((right - left) / 2.0 + dx);
            int y = (int) Math.round((bottom - top) / 2.0 + dy);
            int w = child.getMeasuredWidth();
            child.layout(x - w / 2, y - child.getMeasuredHeight(), x - w / 2 + w, y);
        }
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}

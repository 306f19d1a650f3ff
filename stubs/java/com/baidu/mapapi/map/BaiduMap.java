// Stand-in for the Baidu map SDK (not served): the map controller of a MapView.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        view.apply(update);
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) view.addMarker((MarkerOptions) options);
    }
}

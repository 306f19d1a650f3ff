/*
 * Shows one scenic spot on a Baidu map from intent extras (title, lat, lng, address). It marks the
 * spot, adds a second marker at the app's cached location if one exists, and centers on the spot.
 * Buttons center on the spot again, locate the user after getting ACCESS_FINE_LOCATION through
 * EasyPermissions, or pass the spot to IntentUtil.gotoMap. The activity's lifecycle calls are
 * forwarded to mMapView. Each camera move is posted to handler, so it runs after the current work
 * on the main thread.
 */
package com.norbeto.tourism.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.event.LocationEvent;
import com.norbeto.tourism.util.IntentUtil;
import com.norbeto.tourism.util.LogUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScenicMapActivity extends BaseActivity {
    /**
     * title is set only in initTitleBar. initView copies it into the name label, so that label
     * stays empty unless initTitleBar has run first.
     */
    private String title;
    private String lat;
    private String lng;
    private String address;
    private MapView mMapView;
    private BaiduMap baiduMap;
    private LatLng location;
    private LatLng scenicLocation;

    private ImageView loaction_btn;
    /**
     * The Handler is built with the activity on the main thread, so its posted moves run on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_map_layout;
    }

    @Override
    protected String initTitleBar() {
        title = getIntent().getExtras().getString("title");
        return title;
    }

    private ImageView scenic_btn;
    private LinearLayout navigation_ll;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address)
    TextView scenic_address;

    private static final int RC_PERMISSION_START_PERM = 121;

    @Override
    protected void initView() {
        // Extras must exist and hold lat and lng as decimal text, such as "30.25". A missing or
        // non-numeric value makes Double.valueOf throw.
        lat = getIntent().getExtras().getString("lat");
        lng = getIntent().getExtras().getString("lng");
        address = getIntent().getExtras().getString("address");
        scenicLocation = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        name.setText(title);
        scenic_address.setText(address);


        mMapView = (MapView) findViewById(R.id.scenic_map);

        // baiduMap is null on the first initView, so the starting zoom of 14 is applied only once.
        if (baiduMap == null) {
            baiduMap = mMapView.getMap();
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14);
            baiduMap.setMapStatus(update);
            setUpMap();
        }
        loaction_btn = (ImageView) findViewById(R.id.loaction_btn);
        loaction_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ScenicMapActivity.this.permissionTask();
            }
        });
        scenic_btn = (ImageView) findViewById(R.id.scenic_btn);
        scenic_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                move(scenicLocation);
            }
        });
        // Both markers use the same icon_gcoding drawable, so the spot and the user look the same
        // on the map.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        //在地图上添加Marker，并显示
        MarkerOptions option = new MarkerOptions()
                .position(scenicLocation)
                .icon(bitmap);

        baiduMap.addOverlay(option);
        // If App has no cached location, no user marker is drawn until permissionTask or onEvent
        // supplies one.
        BDLocation loacation = App.getInstance().getLoacation();
        if (loacation != null) {
            location = new LatLng(loacation.getLatitude(), loacation.getLongitude());
            BitmapDescriptor locationBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
            //在地图上添加Marker，并显示
            MarkerOptions locationOption = new MarkerOptions()
                    .position(location)
                    .icon(locationBitmap);
            baiduMap.addOverlay(locationOption);
        }
        navigation_ll = (LinearLayout) findViewById(R.id.navigation_ll);
        navigation_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spot's coordinates are passed on as decimal strings together with the title.
                IntentUtil.gotoMap(ScenicMapActivity.this, String.valueOf(scenicLocation.latitude), String.valueOf(scenicLocation.longitude), title);
            }
        });
        // This move is posted to run after initView returns, not straight away.
        handler.post(new Runnable() {
            @Override
            public void run() {
                move(scenicLocation);
            }
        });
    }

    /**
     * Only the map center is changed; the zoom set in initView stays as it is.
     */
    private void move(LatLng latLng) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.setMapStatus(update);
    }

    private void setUpMap() {

    }

/** ----------------------------百度 ------------------------------------ */

    @Override
    protected void onDestroy() {
        // mMapView is forwarded each lifecycle callback so the map view follows the activity's
        // state.
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle the activity saves.
        mMapView.onSaveInstanceState(outState);

    }


    /**
     * A location event with a null location is ignored. Any other event adds a new marker, and no
     * earlier marker is removed, so repeated events leave a marker at each reported position.
     */
    public void onEvent(LocationEvent event) {
        LogUtil.d(event.toString());
        if (event.getLocation() == null)
            return;
        location = new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude());
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        //在地图上添加Marker，并显示
        MarkerOptions option = new MarkerOptions()
                .position(location)
                .icon(bitmap);

        baiduMap.addOverlay(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                move(location);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the result and, once all requested permissions are granted,
        // calls the method marked with the matching code, here permissionTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Without permission, this requests it and shows the permission_please_start string as the
     * reason. With permission and no cached location, it only calls startLocation and leaves the
     * map unchanged. With a cached location, it adds a marker there and centers on it.
     */
    @AfterPermissionGranted(RC_PERMISSION_START_PERM)
    public void permissionTask() {
// Ask for one permission
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(ScenicMapActivity.this, perms)) {
// Have permission, do the thing!
            if (App.getInstance().getLoacation() == null) {
                App.getInstance().startLocation();
            } else {
                location = new LatLng(App.getInstance().getLoacation().getLatitude(), App.getInstance().getLoacation().getLongitude());
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
                //在地图上添加Marker，并显示
                MarkerOptions option = new MarkerOptions()
                        .position(location)
                        .icon(bitmap);

                baiduMap.addOverlay(option);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        move(location);
                    }
                });
            }
        } else {
// Ask for one permission

            EasyPermissions.requestPermissions(ScenicMapActivity.this, ScenicMapActivity.this.getString(R.string.permission_please_start), RC_PERMISSION_START_PERM, perms);
        }
    }
}

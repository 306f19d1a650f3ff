// Stand-in for the Baidu location SDK (not served): locates with Android's LocationManager and Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static final int TYPE_FIX = 61;
    private static final int TYPE_NONE = 167;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private LocationListener pending;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        locate();
    }

    public void stop() {
        started = false;
        cancelPending();
    }

    public void requestLocation() {
        if (started) locate();
    }

    private void locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.openGps) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        try {
            for (String p : providers) {
                Location last = lm.getLastKnownLocation(p);
                if (last != null) {
                    resolve(last);
                    return;
                }
            }
            for (String p : providers) {
                if (!lm.isProviderEnabled(p)) continue;
                cancelPending();
                pending = new LocationListener() {
                    @Override public void onLocationChanged(Location location) {
                        pending = null;
                        resolve(location);
                    }
                    @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
                    @Override public void onProviderEnabled(String provider) {}
                    @Override public void onProviderDisabled(String provider) {}
                };
                lm.requestSingleUpdate(p, pending, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: reported as no location below
        }
        BDLocation none = new BDLocation();
        none.setLocType(TYPE_NONE);
        deliver(none);
    }

    private void cancelPending() {
        if (pending == null) return;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(pending);
        pending = null;
    }

    /** Fills the address off the main thread (Geocoder blocks) and delivers on the main thread. */
    private void resolve(final Location location) {
        final BDLocation bd = new BDLocation();
        // Every fix is typed 61 here, network and cached ones too; the SDK reports 61 only for GPS
        // results and 161 for network ones.
        bd.setLocType(TYPE_FIX);
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(bd);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        bd.setCity(a.getLocality());
                        bd.setDistrict(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
                    }
                } catch (Exception e) {
                    // no address: the fix is delivered without city and district
                }
                deliver(bd);
            }
        }).start();
    }

    private void deliver(final BDLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            }
        });
    }
}

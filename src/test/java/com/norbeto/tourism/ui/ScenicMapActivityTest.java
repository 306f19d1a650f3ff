/*
 * Drives the scenic-spot map screen under Robolectric. It opens the screen through a router path
 * whose segments carry a name, latitude, longitude and address, then checks the header texts and
 * the spot marker. It then taps the location button, grants fine location with a simulated GPS fix
 * and expects a second marker with no toast. Finally it taps navigation and expects a geo view
 * intent. Markers are read back as map children whose tag holds their coordinates.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.util.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScenicMapActivityTest {

    /**
     * Reads the LatLng stored as the tag of the map's i-th child and formats it as "lat,lng", so
     * marker order follows child order. A child with no tag throws NullPointerException, and a tag
     * of another type throws ClassCastException.
     */
    private static String marker(MapView map, int i) {
        LatLng at = (LatLng) map.getChildAt(i).getTag();
        return at.latitude + "," + at.longitude;
    }

    @Test
    public void spotMarkerMyLocationAndNavigation() throws Exception {
        // The path supplies latitude 32.65 and longitude 106.83, and the marker check below
        // expects those two numbers back unchanged.
        ScenicMapActivity page = Robolectric.buildActivity(ScenicMapActivity.class,
                Router.sharedRouter().intentFor("scenic/map/光雾山/32.65/106.83/南江县光雾山镇")).setup().get();
        MapView map = page.findViewById(R.id.scenic_map);
        assertEquals("光雾山", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("南江县光雾山镇", ((TextView) page.findViewById(R.id.address)).getText().toString());
        assertEquals(1, map.getChildCount());
        assertEquals("32.65,106.83", marker(map, 0));

        page.findViewById(R.id.loaction_btn).performClick();
        // The tap must only ask for permission, so the request is captured to answer it later with
        // the same code and permission array.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted on the application's shadow and a fix is simulated before the
        // result handler runs, so a location is already available when the grant arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.5);
        here.setLongitude(106.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // allowing it shows my location without a second tap
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The location arrives asynchronously, so the test polls until a second marker child
        // appears instead of asserting at once.
        TestSupport.waitFor(() -> map.getChildCount() == 2);
        assertEquals("32.5,106.5", marker(map, 1));
        assertEquals(0, ShadowToast.shownToastCount());

        page.findViewById(R.id.navigation_ll).performClick();
        Intent navigation = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("geo", navigation.getData().getScheme());
        // A geo URI's scheme-specific part is coordinates followed by an optional query. Splitting
        // on "?" keeps "32.65,106.83", which is the spot, not the simulated position.
        assertEquals("32.65,106.83", navigation.getData().getSchemeSpecificPart().split("\\?")[0]);
    }
}

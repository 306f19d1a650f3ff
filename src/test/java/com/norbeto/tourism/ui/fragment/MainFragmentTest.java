/*
 * Tests MainActivity's home tab under Robolectric with the local test server. It covers what the
 * page shows, which screen each tap starts, reloading for a chosen city or a located position, the
 * scan button's camera permission flow, and pull-to-refresh after a failed load. The activity
 * controller is kept in a field so that teardown can destroy it before the server stops. The main
 * looper is advanced by hand through idle, because the weather and the version check start after
 * delays and taps need a later frame. Permission requests are answered by feeding the request
 * intent back as an activity result, carrying the names and the grant codes.
 */
package com.norbeto.tourism.ui.fragment;

import static com.norbeto.tourism.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.adapter.Blocks;
import com.norbeto.tourism.serve.CheckVersionService;
import com.norbeto.tourism.ui.CityChoiceActivity;
import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/** MainActivity's home tab from the start: its content from the server stand-in, its taps, the city choice and the location. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * Set by startHome or directly by a test; stop() destroys this same activity.
     */
    private ActivityController<MainActivity> main;

    @After
    public void stop() {
        main.destroy(); // unregisters the fragment from EventBus
        TestSupport.stopServer();
    }

    /**
     * Throws instead of returning null, so a missing home fragment fails with a clear message.
     */
    private View home(int id) {
        for (android.support.v4.app.Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFragment) {
                return tab.getView().findViewById(id);
            }
        }
        throw new AssertionError("no home tab");
    }

    private String text(int id) {
        return ((TextView) home(id)).getText().toString();
    }

    private int blocks() {
        // The count of the home list's items; tests use it as the sign that the home content
        // loaded.
        return ((RecyclerView) home(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private void startHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Any block at all means the home content has arrived.
        waitFor(() -> blocks() > 0);
        idle(2000); // the weather (1.5 s) and version check (2 s) start later
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running posted and delayed tasks that fall due
        // within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view of the home page; the next tap comes in a later frame (ButterKnife ignores taps in the same one). */
    private void tap(int id) {
        home(id).performClick();
        idle(100);
    }

    private static String opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call takes the next intent off the application's queue, so calls must follow the
        // taps in order. The package is stripped from the class name, and the title extra is
        // appended after a space when present.
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + (next.hasExtra("title") ? " " + next.getStringExtra("title") : "");
    }

    @Test
    public void homeShowsEachKindOfContentAndItsTapsOpenTheirScreens() throws Exception {
        PreferenceUtils.putString("user_location", "巴中市"); // a city chosen before
        TestSupport.startServer();
        startHome();
        ViewGroup notices = (ViewGroup) home(R.id.notice_view);
        ViewPager icons = (ViewPager) home(R.id.type_view).findViewById(R.id.viewPager);
        // Waits for five notices, the icon pager's adapter and a temperature, which arrive from
        // separate requests.
        waitFor(() -> notices.getChildCount() == 5 && icons.getAdapter() != null && text(R.id.weather_number).length() > 0);
        assertEquals("光雾山红叶节开幕", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals(2, icons.getAdapter().getCount());
        assertEquals("巴中 18℃ 多云", text(R.id.weather_location) + " " + text(R.id.weather_number) + " " + text(R.id.weather_content));
        assertEquals(10, blocks());
        // The version check runs as a started service, queued during the idle in startHome.
        assertEquals(CheckVersionService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        ViewPager slides = (ViewPager) ((ViewGroup) home(R.id.main_banner_view)).getChildAt(0);
        TreeSet<String> banners = new TreeSet<>();
        // The TreeSet drops repeated opens and sorts them, so the check holds whatever order or
        // copies the pager keeps.
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).performClick();
            banners.add(opened());
        }
        assertEquals("[WebViewCommonActivity 古城夜游, WebViewCommonActivity 春季赏花]", banners.toString());
        RecyclerView list = (RecyclerView) home(R.id.recyclerView);
        Blocks.shown(list);
        // Block 1, item 0, opens a web page with that item's title.
        assertEquals("WebViewCommonActivity 光雾山", Blocks.tap(list, 1, 0));
        notices.getChildAt(0).performClick();
        assertEquals("SoftArticleListActivity", opened());
        // Each tap goes through tap(), so the following click falls in a later frame.
        tap(R.id.main_search_layout_ll);
        assertEquals("SearchActivity", opened());
        tap(R.id.location);
        assertEquals("CityChoiceActivity", opened());

        // the search bar's background fades in over the banner's height as the page scrolls
        View bar = home(R.id.main_search_layout);
        NestedScrollView page = (NestedScrollView) home(R.id.scrollView);
        // Alpha follows the scroll over the header's height. At half the height it is 255/2, about
        // 127; past the full height it stays clamped at 255.
        int header = home(R.id.headerView).getHeight();
        assertEquals(0, bar.getBackground().getAlpha());
        page.scrollTo(0, header / 2);
        assertEquals(127f, bar.getBackground().getAlpha(), 1f);
        page.scrollTo(0, header + 10);
        assertEquals(255, bar.getBackground().getAlpha());
    }

    @Test
    public void choosingACityReloadsTheBlocksAndWeatherForIt() throws Exception {
        TestSupport.startServer();
        startHome();
        assertEquals("", text(R.id.weather_number)); // no location and no city chosen yet
        tap(R.id.location);
        CityChoiceActivity choice = Robolectric.buildActivity(CityChoiceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView cities = (ListView) choice.findViewById(R.id.city_list);
        // Two cities are listed. City position 1 and then district position 1 pick the county that
        // becomes the location label.
        waitFor(() -> cities.getAdapter().getCount() == 2);
        cities.performItemClick(null, 1, 1);
        ((ListView) choice.findViewById(R.id.district_list)).performItemClick(null, 1, 1);

        // Three blocks replace the ten of the default page, and the weather reloads for the new
        // city.
        waitFor(() -> blocks() == 3 && text(R.id.weather_number).length() > 0);
        assertEquals("旺苍县", text(R.id.location));
        assertEquals("广元 20℃", text(R.id.weather_location) + " " + text(R.id.weather_number));
        assertEquals("[一键到达:2:剑门关, 热点景区:3:剑门关, 精品攻略:1:剑门蜀道两日游]", Blocks.shown((RecyclerView) home(R.id.recyclerView)));
    }

    /** The device's address lookup: every place is in 南江县, 巴中市. */
    @Implements(Geocoder.class)
    public static class NanjiangGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("巴中市");
            address.setSubLocality("南江县");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = NanjiangGeocoder.class)
    public void aLocationSetsTheCityLabelAndReloadsTheWeather() throws Exception {
        TestSupport.startServer();
        startHome();
        // The permission is granted after startHome, so locating starts only through the explicit
        // call below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lastKnownFixInNanjiang();

        App.getInstance().startLocation();
        waitFor(() -> text(R.id.weather_number).length() > 0);
        // The label shows the geocoded city, and the weather shows the county.
        assertEquals("巴中", text(R.id.location));
        assertEquals("南江 15℃", text(R.id.weather_location) + " " + text(R.id.weather_number));
    }

    @Test
    @Config(shadows = NanjiangGeocoder.class)
    public void locationAllowedBesidePermissionsNeverToBeAskedAgainLocates() throws Exception {
        TestSupport.startServer();
        // The fix is set before startHome, so answering the start's own permission request is
        // enough to locate.
        lastKnownFixInNanjiang();
        startHome();
        // The permission request made at start, which may ask for several permissions at once.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] answers = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Only fine location is granted; every other permission asked for is answered as
            // denied.
            answers[i] = asked[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The shadow's grant is made to match the answer, so any later permission check in the app
        // agrees with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
        waitFor(() -> "巴中".equals(text(R.id.location)));
    }

    private static void lastKnownFixInNanjiang() {
        // Any coordinates would do, since the geocoder shadow ignores them.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.35);
        fix.setLongitude(106.84);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Taps the scan button and answers the camera request it makes (a request answers through the activity's result). */
    private void scanAnswering(int answer) {
        tap(R.id.capture_scan);
        // Under Robolectric, the permission request comes out as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals("[android.permission.CAMERA]", Arrays.toString(asked));
        // Only a grant changes the shadow's state, so after a denial the camera stays ungranted
        // for the next call.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The names and codes sent back through receiveResult reach the activity's permission
        // callback.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
    }

    @Test
    public void theScanButtonAsksForTheCameraAndOpensTheScannerOnceGranted() throws Exception {
        TestSupport.startServer();
        startHome();
        // a plain denial asks no more; a permanent one (no rationale to show) offers the settings
        shadowOf(main.get().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With a rationale to show, the denial counts as a plain one and no dialog appears. With
        // none, the settings dialog appears.
        scanAnswering(PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(main.get().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        scanAnswering(PackageManager.PERMISSION_DENIED);
        assertNotNull(ShadowDialog.getLatestDialog());

        scanAnswering(PackageManager.PERMISSION_GRANTED);
        assertEquals("QRScanActivity", opened());
        // The permission is now held, so a second tap opens the scanner directly without another
        // request.
        tap(R.id.capture_scan);
        assertEquals("QRScanActivity", opened());
    }

    @Test
    public void pullingDownAfterAFailedLoadLoadsTheHomePage() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of looper time let the failing request and its spinner finish. The real
        // sleep gives work off the main thread time to end.
        idle(3000); // the first load (no server yet) fails, and its spinner stops
        Thread.sleep(500);
        assertEquals(0, blocks());
        TestSupport.startServer();

        View refresh = home(R.id.swipe_refresh_layout);
        // All the events share one timestamp; only their coordinates change.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves from 120 down to 700 in 20-pixel steps, which is 30 moves and drags far past the
        // start point.
        for (int y = 120; y <= 700; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        // no frames are drawn here: end the spinner's move into place, whose end starts the refresh
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(((ViewGroup) refresh).getChildAt(1)); // the spinner's circle
        // Ten blocks and five notices show that both home requests came back.
        waitFor(() -> blocks() == 10 && ((ViewGroup) home(R.id.notice_view)).getChildCount() == 5);
    }
}

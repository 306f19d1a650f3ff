package com.norbeto.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.ui.fragment.MainFragmentTest;
import com.norbeto.tourism.util.AppUtil;
import com.norbeto.tourism.util.PreferenceKeys;
import com.norbeto.tourism.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Returns the latest dialog once one exists, running the main looper while it waits for up to
     * 10 seconds.
     */
    private Dialog privacyDialog() throws Exception {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Consumes the next intent started from the application, or null when there is none.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunAgreeingEntersMainAndIsKept() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = privacyDialog();
        WebView page = (WebView) dialog.findViewById(R.id.privacy_tx);
        // The dialog's web page is loaded from the server's privacy path.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/appInterface/page/privacy"));
        TextView agree = (TextView) dialog.findViewById(R.id.agreen);
        Thread.sleep(1500);
        assertEquals("同意(3)", agree.getText().toString()); // the countdown ticks on the main looper only
        // waitFor idles the looper, which lets the countdown run until the label reads 同意.
        TestSupport.waitFor(() -> "同意".contentEquals(agree.getText()));
        agree.performClick();
        // Agreeing starts MainActivity and finishes the splash.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Clears the recorded dialog so the null check below sees only dialogs from the second
        // start.
        ShadowDialog.reset();
        // a later start (e.g. from a tapped push message) passes its routerUrl on to the main page
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("routerUrl", "scenic/video");
        StartActivity again = Robolectric.buildActivity(StartActivity.class, pushed).setup().get();
        // The agreement kept from the first run means no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
        // After 3 s of looper time the splash has started the main page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("scenic/video", main.getStringExtra("routerUrl"));
        assertTrue(again.isFinishing());
    }

    /** The main page asks for the app's permissions once it is entered; allowing location locates the home page's city. */
    @Test
    @Config(shadows = MainFragmentTest.NanjiangGeocoder.class)
    public void mainAsksForPermissionsAndAllowedLocationSetsTheCity() throws Exception {
        // Storing the current version marks the agreement as already given, so the splash goes
        // straight on.
        PreferenceUtils.putString(PreferenceKeys.AGREENMENTFIRST_new, AppUtil.getVersion(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // The permission request arrives as an intent that the main page starts while it is being
        // set up.
        Intent request = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] answers = new int[asked.length];
        // Grants only fine location and denies every other permission asked for.
        for (int i = 0; i < asked.length; i++) {
            answers[i] = Manifest.permission.ACCESS_FINE_LOCATION.equals(asked[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Also records the grant in the application, so that later permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Delivers the answers as the result of the request intent, in the form the system uses.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
        TestSupport.waitFor(() -> "巴中".contentEquals(((TextView) main.findViewById(R.id.location)).getText()));
    }

    /** With location granted the splash loads the start-page banner; clicks it once it is there. */
    private StartActivity startAndClickBanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The banner is start_layout's first child; it gains a click listener once the banner has
        // loaded, which is what waitFor polls for.
        View splash = ((ViewGroup) start.findViewById(R.id.start_layout)).getChildAt(0);
        TestSupport.waitFor(splash::hasOnClickListeners);
        splash.performClick();
        // Runs the work that the click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void disagreeingDoesNotEnter() throws Exception {
        StartActivity start = startAndClickBanner();
        // With no stored agreement, the banner click leads to the privacy dialog; declining starts
        // nothing and finishes the splash.
        privacyDialog().findViewById(R.id.disagreen).performClick();
        assertNull(nextStarted());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startPageBannerOpensItsLinkOnceAgreed() throws Exception {
        PreferenceUtils.putString(PreferenceKeys.AGREENMENTFIRST_new, AppUtil.getVersion(RuntimeEnvironment.getApplication()));
        startAndClickBanner();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The banner's link reaches MainActivity as its routerUrl, with its path part still
        // percent-encoded.
        assertEquals("webview/common/page%2Factivity%2Fspring/春季活动", main.getStringExtra("routerUrl"));
    }
}

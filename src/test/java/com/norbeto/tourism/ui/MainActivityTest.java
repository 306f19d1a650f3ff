/*
 * Checks that MainActivity opens the route named in a "routerUrl" extra, both when it is created
 * and, through onNewIntent, for later links. A second test checks which tab is selected after the
 * login screen is left without a user. Started activities are popped in order from the application
 * shadow, so the first test consumes the permission request before reading the routed intent.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import com.norbeto.tourism.R;
import com.norbeto.tourism.util.PreferenceUtils;

import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.ui.webview.WebViewPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent withRouterUrl(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("routerUrl", url);
    }

    /**
     * Each call removes and returns the oldest intent that has not yet been read.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void routerUrlOpensItsRouteWithItsExtras() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                withRouterUrl("webview/common/page%2Factivity%2Fspring/春季活动")).setup();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction()); // asked for at every start
        Intent common = nextStarted();
        assertEquals(WebViewCommonActivity.class.getName(), common.getComponent().getClassName());
        assertEquals("page%2Factivity%2Fspring", common.getStringExtra("url"));
        assertEquals("春季活动", common.getStringExtra("title"));

        // singleTask: a later link arrives through onNewIntent; the last :param takes the rest of the path
        main.newIntent(withRouterUrl("webview/payment/支付/http://127.0.0.1/pay/1"));
        Intent payment = nextStarted();
        assertEquals(WebViewPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("支付", payment.getStringExtra("title"));
        assertEquals("http://127.0.0.1/pay/1", payment.getStringExtra("url"));
    }

    @Test
    public void backFromTheLoginScreenWithoutAUserShowsTheHomeTab() {
        // An empty token stands for no logged-in user.
        PreferenceUtils.putString("user_token", "");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Without a user, the "my" tab opens the login screen instead of the tab.
        main.get().findViewById(R.id.main_tab_my).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Steps the activity back through pause, stop, restart, start and resume, as on returning
        // from the login screen; the home tab must then be checked.
        main.pause().stop().restart().start().resume();
        assertEquals(R.id.main_tab_home, ((RadioGroup) main.get().findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
    }
}

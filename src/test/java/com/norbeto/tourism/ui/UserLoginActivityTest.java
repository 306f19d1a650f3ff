/*
 * Covers registering, logging in and refused logins against the test server started and stopped
 * around each test. The UserScreens helpers do the taps, typing, toast checks and code fetching.
 * Success is read from the token saved in preferences under "user_token". The first test also
 * checks that the main screen's my tab shows the user after a pause and resume.
 */
package com.norbeto.tourism.ui;

import static com.norbeto.tourism.UserScreens.agree;
import static com.norbeto.tourism.UserScreens.awaitToast;
import static com.norbeto.tourism.UserScreens.click;
import static com.norbeto.tourism.UserScreens.code;
import static com.norbeto.tourism.UserScreens.nextStarted;
import static com.norbeto.tourism.UserScreens.openStarted;
import static com.norbeto.tourism.UserScreens.toast;
import static com.norbeto.tourism.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Gives an empty string when no token is stored, so an empty result means nobody is logged in.
     */
    private static String token() {
        return PreferenceUtils.getString("user_token", "");
    }

    @Test
    public void registerThenLogInAndTheMyTabShowsTheUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the my tab while logged out starts the login screen, which openStarted returns
        // as an activity.
        click(main.get(), R.id.main_tab_my);
        UserLoginActivity regist = openStarted(UserLoginActivity.class);
        // The title bar's right button switches to registration on the same activity.
        click(regist, R.id.titleBar_rightTxButton);
        type(regist, R.id.register_name, "13900000021");
        // The value returned by code for the get-code button is typed into the code field.
        type(regist, R.id.register_code, code(regist, R.id.register_get_code));
        type(regist, R.id.register_password, "abc123");
        agree(regist);
        click(regist, R.id.register_btn);
        // Registration finishes the screen asynchronously and must leave a token behind.
        TestSupport.waitFor(regist::isFinishing);
        assertFalse(token().isEmpty());

        // Clears the token so the login below has to obtain its own.
        PreferenceUtils.putString("user_token", "");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.login_name, "13900000021");
        type(login, R.id.login_password, "abc123");
        agree(login);
        click(login, R.id.login_btn);
        TestSupport.waitFor(login::isFinishing);
        // The main screen is paused and resumed, and then its name field is polled until it shows
        // the number used to register.
        main.pause().resume();
        TextView name = (TextView) main.get().findViewById(R.id.user_name);
        TestSupport.waitFor(() -> "13900000021".contentEquals(name.getText()));
    }

    @Test
    public void theGateAWrongPasswordAndAWrongCodeAreRefused() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.login_name, "demo");
        type(login, R.id.login_password, "demo124");
        // Without agreeing to the user agreement, the login is refused locally with a toast before
        // any password check.
        click(login, R.id.login_btn);
        assertEquals("请先阅读并同意用户协议", toast());
        agree(login);
        click(login, R.id.login_btn);
        // After agreeing, the wrong password "demo124" is refused with this toast.
        awaitToast("用户名或密码错误");
        // The tips1 text starts a web page, and the wait covers it being started asynchronously.
        click(login, R.id.tips1);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(WebViewCommonActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(login, R.id.login_fast);
        type(login, R.id.login_fast_name, "13800000001");
        String code = code(login, R.id.login_fast_get_code);
        TextView getCode = (TextView) login.findViewById(R.id.login_fast_get_code);
        // After a code is requested, the button shows a countdown ending in "秒后重发" and is
        // disabled.
        assertTrue(getCode.getText().toString().endsWith("秒后重发") && !getCode.isEnabled());
        // Whatever code came back, a different six-digit one is typed, so the code is always
        // wrong.
        type(login, R.id.login_fast_code, code.equals("000000") ? "111111" : "000000");
        agree(login);
        click(login, R.id.login_fast_btn);
        awaitToast("验证码错误");
        // A wrong code leaves the screen open and no token stored.
        assertFalse(login.isFinishing());
        assertEquals("", token());
    }
}

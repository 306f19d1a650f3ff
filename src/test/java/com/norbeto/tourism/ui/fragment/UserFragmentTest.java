/*
 * Tests the my tab of MainActivity and the account screens its rows start, against a test server
 * started before each test. Most tests log in through UserLoginApi, store the token in
 * preferences, then build MainActivity and click the my tab. Screens started from there are taken
 * off the intent queue through the UserScreens helpers and built from those intents. Teardown
 * unregisters every fragment from EventBus and walks the activity through pause, stop and destroy
 * before the server stops. The login state is the user_token preference, which the app and the
 * tests both read and write.
 */
package com.norbeto.tourism.ui.fragment;

import static com.norbeto.tourism.UserScreens.awaitToast;
import static com.norbeto.tourism.UserScreens.click;
import static com.norbeto.tourism.UserScreens.code;
import static com.norbeto.tourism.UserScreens.idle;
import static com.norbeto.tourism.UserScreens.nextStarted;
import static com.norbeto.tourism.UserScreens.openStarted;
import static com.norbeto.tourism.UserScreens.shownTexts;
import static com.norbeto.tourism.UserScreens.toast;
import static com.norbeto.tourism.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.norbeto.tourism.R;
import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.net.Api;
import com.norbeto.tourism.net.apiserve.UserLoginApi;
import com.norbeto.tourism.serve.DownloadService;
import com.norbeto.tourism.ui.AccountCancellationActivity;
import com.norbeto.tourism.ui.FeedbackActivity;
import com.norbeto.tourism.ui.MainActivity;
import com.norbeto.tourism.ui.MyAddressActivity;
import com.norbeto.tourism.ui.MyStrategyActivity;
import com.norbeto.tourism.ui.PermissionSettingActivity;
import com.norbeto.tourism.ui.UserFindPasswordActivity;
import com.norbeto.tourism.ui.UserInfoActivity;
import com.norbeto.tourism.ui.UserLoginActivity;
import com.norbeto.tourism.ui.webview.WebViewOrderActivity;
import com.norbeto.tourism.util.Des;
import com.norbeto.tourism.util.FileUtils;
import com.norbeto.tourism.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

/** The my tab of the main screen and the account screens its rows open, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    /**
     * Assigned in myTab and read by tearDown.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(tab); // the tab never unregisters itself
        }
        main.pause().stop().destroy();
        TestSupport.stopServer();
    }

    /**
     * Returns an empty string when no token is stored, which is what the tests compare against
     * after a logout.
     */
    private static String token() {
        return PreferenceUtils.getString("user_token", "");
    }

    /** Logs in by password as the login form does; the token, or the refusal. */
    private static String logIn(String name, String pwd) throws Exception {
        // Holds either the token or the error message; the wait polls until one of them is set.
        AtomicReference<String> result = new AtomicReference<>();
        // Both the name and the password are encrypted with Des under the keys "1", "2" and "3"
        // before they are sent.
        Des des = new Des();
        new UserLoginApi(null, new UserLoginApi.OnLoginListener() {
            public void loginStart() {
            }

            public void loginSucceed(LoginModel value) {
                result.set(value.getContent().getToken());
            }

            public void loginFailed(String errorMsg) {
                result.set(errorMsg);
            }
        }).loginAction(des.strEnc(name, "1", "2", "3"), des.strEnc(pwd, "1", "2", "3"));
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** The main screen on the my tab, with the given token. */
    private MainActivity myTab(String token) {
        // The token is written before the activity is built, so the tab reads it on its first
        // load.
        PreferenceUtils.putString("user_token", token);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Consumes the permission request queued at start, so the next nextStarted returns what
        // the test's clicks start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction()); // the start's permission request
        click(main.get(), R.id.main_tab_my);
        return main.get();
    }

    /** The my tab of the demo user, loaded. */
    private MainActivity demoTab() throws Exception {
        MainActivity activity = myTab(logIn("demo", "demo123"));
        // The name shown from the server marks the tab as loaded.
        TestSupport.waitFor(() -> "旅行者".contentEquals(((TextView) activity.findViewById(R.id.user_name)).getText()));
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theTabShowsTheUserItsOrdersAndOpensTheOrderPages() throws Exception {
        MainActivity activity = demoTab();
        List<String> texts = shownTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("未付款(1)", "已付款(1)", "已完成(2)", "退款/售后(1)", "0595-22580000")));

        ((GridView) activity.findViewById(R.id.buy_info)).performItemClick(null, 2, 2);
        Intent done = nextStarted();
        assertEquals(WebViewOrderActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("已完成", done.getStringExtra("title"));
        assertEquals("token=" + token() + "&status=done", done.getStringExtra("status"));
        click(activity, R.id.my_order_layout);
        // The whole-order row sends an empty status.
        assertEquals("token=" + token() + "&status=", nextStarted().getStringExtra("status"));
    }

    @Test
    public void withoutAUserTheTabAsksToLogInAndItsRowsDoNotFail() throws Exception {
        MainActivity activity = myTab("");
        // With no token, the tab starts the login screen.
        openStarted(UserLoginActivity.class);
        click(activity, R.id.zhuxiao);
        // The cancellation row shows a toast and starts nothing.
        assertEquals("未获取到用户信息", toast());
        assertNull(nextStarted());
        click(activity, R.id.feedback);
        // Feedback still opens, with an empty name.
        assertEquals("", nextStarted().getStringExtra("name"));
        // UserInfoActivity finishes itself at once when there is no user.
        assertTrue(Robolectric.buildActivity(UserInfoActivity.class).setup().get().isFinishing());

        PreferenceUtils.putString("user_token", "expired");
        // Pausing and resuming makes the tab reload with the new token. The server refuses it, so
        // the token is cleared and login opens.
        main.pause().resume();
        awaitToast("登录已失效");
        assertEquals("", token());
        openStarted(UserLoginActivity.class);
    }

    @Test
    public void passwordResetLogsOut() throws Exception {
        MainActivity activity = demoTab();
        click(activity, R.id.find_password_layout);
        UserFindPasswordActivity find = openStarted(UserFindPasswordActivity.class);
        type(find, R.id.find_name, "13800000001");
        // The verification code comes from the get-code button through the code helper.
        type(find, R.id.find_code, code(find, R.id.find_get_code));
        type(find, R.id.find_password, "new123");
        type(find, R.id.find_password_again, "new123");
        click(find, R.id.find_btn);
        awaitToast("重置密码成功");
        assertTrue(find.isFinishing());
        // Confirming the dialog shown after the reset clears the token.
        confirm();
        assertEquals("", token());
        openStarted(UserLoginActivity.class);
        // The old password is refused, which shows the reset reached the server.
        assertEquals("用户名或密码错误", logIn("demo", "demo123"));
    }

    @Test
    public void profileEditReachesTheServerAndTheTabReloads() throws Exception {
        MainActivity activity = demoTab();
        click(activity, R.id.my_info_layout);
        UserInfoActivity info = openStarted(UserInfoActivity.class);
        assertEquals("demo@example.com", ((TextView) info.findViewById(R.id.user_email)).getText().toString());
        type(info, R.id.user_nick_name, "山海客");
        click(info, R.id.gender_choice_layout);
        // Gender is picked in a dialog, first the option and then confirm, with an idle after each
        // so the clicks are handled.
        ShadowDialog.getLatestDialog().findViewById(R.id.famale).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("女", ((TextView) info.findViewById(R.id.user_sex)).getText().toString());
        // An invalid email is refused with a toast, and the screen stays open.
        type(info, R.id.user_email, "bad-mail");
        click(info, R.id.btn_save);
        assertEquals("请输入正确的邮箱地址", toast());
        type(info, R.id.user_email, "new@example.com");
        click(info, R.id.btn_save);
        awaitToast("修改成功");
        assertTrue(info.isFinishing());
        // The tab reloads and shows the new nickname.
        TestSupport.waitFor(() -> "山海客".contentEquals(((TextView) activity.findViewById(R.id.user_name)).getText()));
    }

    @Test
    public void cameraPhotoGoesOnToCroppingWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Mounted external storage and the camera grant let the photo path go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(demoTab(), R.id.my_info_layout);
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, nextStarted()).setup();
        click(info.get(), R.id.change_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_second).performClick(); // 拍照
        // The Uri the camera was told to write to, taken from the first instance before it is
        // recreated.
        Uri photo = shadowOf(info.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        info.recreate(); // while the camera is in front
        // Writes bytes to the cache file named by the Uri's last segment, as a camera would, so a
        // photo exists when the result arrives.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), photo.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        // Request code 2 goes straight to the recreated instance, which must still find the photo
        // file in order to start cropping.
        info.get().onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(info.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void strategiesAndAddressesListTheUsers() throws Exception {
        MainActivity activity = demoTab();
        click(activity, R.id.my_travels_layout);
        MyStrategyActivity strategies = openStarted(MyStrategyActivity.class);
        TestSupport.waitFor(() -> shownTexts(strategies).containsAll(List.of("清源山一日游攻略", "古城美食地图", "带娃游海丝博物馆")));

        click(activity, R.id.my_address_layout);
        MyAddressActivity addresses = openStarted(MyAddressActivity.class);
        TestSupport.waitFor(() -> shownTexts(addresses).contains("福建省泉州市丰泽区东海街道海滨路8号"));
        List<String> texts = shownTexts(addresses);
        assertTrue(texts.toString(), texts.contains("福建省泉州市鲤城区中山路100号"));
        // Exactly one address carries the default label.
        assertEquals(1, texts.stream().filter("默认"::equals).count());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        MainActivity activity = demoTab();
        click(activity, R.id.feedback);
        FeedbackActivity feedback = openStarted(FeedbackActivity.class);
        assertEquals("用户：demo", ((TextView) feedback.findViewById(R.id.feedback_name)).getText().toString());
        // Empty content is refused with a toast.
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.feedback_content, "希望增加更多夜游线路");
        click(feedback, R.id.feedback_submit);
        awaitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cancellationReturnsZhuxiaoAndTheTabLogsOut() throws Exception {
        MainActivity activity = demoTab();
        click(activity, R.id.zhuxiao);
        // The cancellation screen is started for a result, with the user's id "1".
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", request.intent.getStringExtra("id"));
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class, request.intent).setup().get();
        click(cancel, R.id.cancellation_confirm);
        // The screen finishes once the server has answered.
        TestSupport.waitFor(cancel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        // Feeding its result back to the main activity makes the tab log out.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
        assertEquals("", token());
        openStarted(UserLoginActivity.class);
        // The account no longer exists, so the old credentials are refused.
        assertEquals("用户名或密码错误", logIn("demo", "demo123"));
    }

    @Test
    public void permissionRowsShowTheirStateAndOfferTheSettings() throws Exception {
        // The camera is granted and location is not, so the two rows show different states.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = demoTab();
        click(activity, R.id.permission_setting);
        PermissionSettingActivity settings = openStarted(PermissionSettingActivity.class);
        assertEquals("已开启", ((TextView) settings.findViewById(R.id.camera_permission_desc)).getText().toString());
        assertEquals("去设置", ((TextView) settings.findViewById(R.id.location_permission_desc)).getText().toString());
        click(settings, R.id.camera_permission_ll);
        // Confirming the dialog starts the app's details page in system settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void clearCacheEmptiesTheFolderAndVersionDownloadsFromTheServer() throws Exception {
        MainActivity activity = demoTab();
        File folder = new File(FileUtils.getCacheFilePath(), "images");
        // mkdirs returns false if the folder already exists, so a folder left over from another
        // run would fail here.
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "a.png").toPath(), new byte[]{1, 2, 3});
        click(activity, R.id.clear_cache_layout);
        confirm();
        assertEquals("清除缓存成功", toast());
        // The cache folder ends up empty, the images subfolder included.
        assertEquals(0, new File(FileUtils.getCacheFilePath()).listFiles().length);

        click(activity, R.id.version_info_layout);
        // The version row starts DownloadService with an apk url built on Api.getBaseUrl().
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(Api.getBaseUrl() + "resource/apk/thyy_v58_1.apk", download.getStringExtra("url"));
    }
}

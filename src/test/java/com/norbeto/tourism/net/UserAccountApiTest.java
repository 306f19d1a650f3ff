/*
 * Exercises the account flows by driving the app's API classes against the local test server,
 * which is started once for the whole class. Each helper sends one request and then blocks in
 * TestSupport.waitFor until a listener callback fills an AtomicReference. It returns the model on
 * success, or else the failure message; for personal() it returns the token-invalid flag instead.
 * Tests chain the helpers: code() pulls a fresh verification code out of the server's message, and
 * that code is handed to registration, fast login or password reset. The server keeps its state
 * between tests, so a second registration of the same phone is refused, and each test therefore
 * works with its own phone number.
 */
package com.norbeto.tourism.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norbeto.tourism.TestSupport;
import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.bean.UserCenterModel;
import com.norbeto.tourism.bean.UserInfoModel;
import com.norbeto.tourism.net.apiserve.ModifyInfoApi;
import com.norbeto.tourism.net.apiserve.UserCenterInfoApi;
import com.norbeto.tourism.net.apiserve.UserFindPasswordApi;
import com.norbeto.tourism.net.apiserve.UserGetCodeApi;
import com.norbeto.tourism.net.apiserve.UserLoginApi;
import com.norbeto.tourism.net.apiserve.UserLoginFastApi;
import com.norbeto.tourism.net.apiserve.UserRegistApi;
import com.norbeto.tourism.util.Des;
import com.norbeto.tourism.util.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Register, log in, token, password reset and profile edit through the API classes against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountApiTest {

    /**
     * The activity is built but never created; it only serves as the Activity passed to each API
     * class.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Test
    public void registerThenLogInWithPasswordAndWithCode() throws Exception {
        // A refused registration yields a String, so the cast itself would fail the test before
        // the assertion runs.
        LoginModel registered = (LoginModel) regist("13900000011", "abc123", code("13900000011"));
        assertTrue(registered.isvailable());
        LoginModel byPassword = (LoginModel) login("13900000011", "abc123");
        assertEquals("13900000011", byPassword.getContent().getSa_Mobile());
        LoginModel byCode = (LoginModel) loginFast("13900000011", code("13900000011"));
        // Two logins of the same account receive different tokens, so every login issues a new
        // token.
        assertNotEquals(byPassword.getContent().getToken(), byCode.getContent().getToken());
        assertFalse(byCode.getContent().getToken().isEmpty());
    }

    @Test
    public void wrongCodeWrongPasswordTakenAndUnknownPhoneAreRefused() throws Exception {
        String phone = "13900000012";
        // Appending "0" gives seven digits, which can never match the six-digit code the server
        // sent.
        LoginModel wrongCode = (LoginModel) regist(phone, "abc123", code(phone) + "0");
        assertFalse(wrongCode.isvailable());
        assertEquals("验证码错误", wrongCode.getMsg());
        // The result is ignored; this call only makes the phone number taken for the next
        // registration.
        regist(phone, "abc123", code(phone));
        assertEquals("该手机号已注册", ((LoginModel) regist(phone, "abc123", code(phone))).getMsg());
        // Failed logins return the server's message as a String, so it is compared directly.
        assertEquals("用户名或密码错误", login(phone, "abc124"));
        assertEquals("验证码错误", loginFast(phone, code(phone) + "0"));
        // A phone that was never registered still receives a code, but fast login with it is
        // refused.
        assertEquals("该手机号尚未注册，请先注册", loginFast("13900000013", code("13900000013")));
    }

    @Test
    public void tokenAcceptedByPersonalUntilPasswordReset() throws Exception {
        String phone = "13900000014";
        // The token from registration is stored under "user_token" before personal() is called,
        // because the next assertion needs a logged-in user.
        PreferenceUtils.putString("user_token", ((LoginModel) regist(phone, "abc123", code(phone))).getContent().getToken());
        assertEquals(phone, ((UserCenterModel) personal()).getUserinfo().getSa_Mobile());

        // Only findPawSucceed records anything, so a failed reset leaves the reference null.
        AtomicReference<UserFindPasswordApi.FindPawModel> reset = new AtomicReference<>();
        new UserFindPasswordApi(activity, new UserFindPasswordApi.OnFindPawListener() {
            public void findPawStart() {
            }

            public void findPawSucceed(UserFindPasswordApi.FindPawModel data) {
                reset.set(data);
            }

            public void findPawFailed() {
            }
        }).findPawAction(phone, code(phone), "xyz789");
        TestSupport.waitFor(() -> reset.get() != null);
        assertTrue(reset.get().isvailable());

        // The token stored before the reset now comes back as refused: the failure callback
        // reports tokenInvalid, and personal() returns Boolean.TRUE instead of a model.
        assertEquals(Boolean.TRUE, personal());
        assertEquals("用户名或密码错误", login(phone, "abc123"));
        assertTrue(login(phone, "xyz789") instanceof LoginModel);
    }

    @Test
    public void profileEditWithAvatarReachesPersonal() throws Exception {
        // "demo" is not registered by any test here, so the server must already know this account.
        PreferenceUtils.putString("user_token", ((LoginModel) login("demo", "demo123")).getContent().getToken());
        File icon = File.createTempFile("user_icon", ".png");
        // Twelve bytes: the eight-byte PNG signature followed by four arbitrary bytes, later
        // compared byte for byte with what the server serves.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, 3};
        Files.write(icon.toPath(), bytes);
        Map<String, String> map = new HashMap<>();
        map.put("petName", "新昵称");
        map.put("sex", "0");
        map.put("email", "new@example.com");
        AtomicReference<String> status = new AtomicReference<>();
        ModifyInfoApi api = new ModifyInfoApi(activity, (msgId, msg) -> status.set(msgId));
        // The fields and the icon path are set before startRequest so that they go out in the one
        // request.
        api.setData(map);
        api.setIconPath(icon.getPath());
        api.startRequest();
        TestSupport.waitFor(() -> status.get() != null);
        assertEquals("0", status.get());

        UserInfoModel info = ((UserCenterModel) personal()).getUserinfo();
        assertEquals("新昵称", info.getMb_PetName());
        assertEquals("0", info.getMb_sex());
        assertEquals("new@example.com", info.getSa_Email());
        // The avatar path stored in the profile is turned into a full URL and downloaded, which
        // proves that the uploaded bytes were stored unchanged.
        try (InputStream in = new URL(Api.getFullUrlWithTFS(info.getMb_Elephant())).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    // ---- one call each, answering the model on success, else the message ---------------------

    private String code(String phone) throws Exception {
        // The success and failure callbacks both store a message. The code is the first run of six
        // digits in that text, and if there is none, the assertion shows the message.
        AtomicReference<String> msg = new AtomicReference<>();
        new UserGetCodeApi(activity, new UserGetCodeApi.OnGetCodeAListener() {
            public void getCodeStart() {
            }

            public void getCodeSucceed(UserGetCodeApi.CodeModel data) {
                msg.set(data.getMsg());
            }

            public void getCodeFailed(String errMsg) {
                msg.set(errMsg);
            }
        }).getCodeAction(phone);
        TestSupport.waitFor(() -> msg.get() != null);
        Matcher code = Pattern.compile("\\d{6}").matcher(msg.get());
        assertTrue(msg.get(), code.find());
        return code.group();
    }

    /**
     * Returns the LoginModel on success or the failure message as a String.
     */
    private Object regist(String phone, String pwd, String code) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new UserRegistApi(activity, new UserRegistApi.OnRegistListener() {
            public void registStart() {
            }

            public void registSucceed(LoginModel model) {
                result.set(model);
            }

            public void registFailed(String msg) {
                result.set(msg);
            }
        }).registAction(phone, pwd, code);
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** As UserLoginFragment sends them: name and password DES-encoded with the keys "1", "2", "3". */
    private Object login(String name, String pwd) throws Exception {
        // Both fields go through the same Des instance; the result is the LoginModel or the error
        // string.
        AtomicReference<Object> result = new AtomicReference<>();
        Des des = new Des();
        new UserLoginApi(activity, new UserLoginApi.OnLoginListener() {
            public void loginStart() {
            }

            public void loginSucceed(LoginModel value) {
                result.set(value);
            }

            public void loginFailed(String errorMsg) {
                result.set(errorMsg);
            }
        }).loginAction(des.strEnc(name, "1", "2", "3"), des.strEnc(pwd, "1", "2", "3"));
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Returns the LoginModel or the error message; the code must be the one code() last obtained
     * for this phone.
     */
    private Object loginFast(String phone, String code) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        new UserLoginFastApi(activity, new UserLoginFastApi.OnLoginFastListener() {
            public void loginFastStart() {
            }

            public void loginFastSucceed(LoginModel data) {
                result.set(data);
            }

            public void loginFastFailed(String errMsg) {
                result.set(errMsg);
            }
        }).loginFastAction(phone, code);
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** The user centre model, or whether the token was refused as invalid. */
    private Object personal() throws Exception {
        // getInfoStart is handed a model but ignored. A failure stores only the tokenInvalid flag,
        // so a failure for another reason returns Boolean.FALSE.
        AtomicReference<Object> result = new AtomicReference<>();
        new UserCenterInfoApi(activity, new UserCenterInfoApi.OnGetUserCenterInfo() {
            public void getInfoStart(UserCenterModel model) {
            }

            public void getInfoSucceed(UserCenterModel data) {
                result.set(data);
            }

            public void getInfoFailed(String err, boolean tokenInvalid) {
                result.set(tokenInvalid);
            }
        }).getUserCenterInfo();
        TestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }
}

/*
 * Turns a video channel address into a playable URL in two asynchronous steps, chained through
 * callbacks. request() signals start, then either logs in with the built-in account or goes
 * straight to the playback lookup with the token already stored in preferences. A successful login
 * saves the token before the lookup runs. The lookup's JSON is parsed into PlayBean and its
 * playUrl goes to loadAreaData. Any failed step ends in error().
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;
import android.text.TextUtils;

import com.norbeto.tourism.bean.LoginMoJingModel;
import com.norbeto.tourism.bean.PlayBean;
import com.norbeto.tourism.util.JsonUtil;
import com.norbeto.tourism.util.PreferenceKeys;
import com.norbeto.tourism.util.PreferenceUtils;

/**
 * 不能直接播放的视频地址（魔镜平台的视频通道号）换成可播放的地址：没有平台令牌时先用平台账号登录
 * （UserLoginWithMoJingApi）并保存令牌，再带令牌取通道的播放信息（TestPlayApi，PlayBean.playUrl）；
 * 取地址失败时丢掉令牌，下次重新登录
 */
public class RequesRealPlayUrl {

    /**
     * 魔镜平台账号
     */
    private static final String MO_JING_NAME = "13800000000";
    private static final String MO_JING_PWD = "abc123";

    /**
     * The channel address is passed to the lookup unchanged.
     */
    private final String url;
    private final Load load;

    public RequesRealPlayUrl(Activity activity, String url, Load load) {
        this.url = url;
        this.load = load;
    }

    public void request() {
        // start() fires before any network work, even when a stored token lets the login be
        // skipped.
        load.start();
        String token = PreferenceUtils.getString(PreferenceKeys.USER_TOKEN_WIHT_MO_JING, "");
        // An empty string counts as no token; a failed lookup writes the empty string back.
        if (TextUtils.isEmpty(token)) {
            login();
        } else {
            play(token);
        }
    }

    private void login() {
        new UserLoginWithMoJingApi(new UserLoginWithMoJingApi.OnLoginListener() {
            @Override
            public void loginStart() {
            }

            @Override
            public void loginSucceed(LoginMoJingModel data) {
                // A reply without an access token is a failure and nothing is saved, so the next
                // request tries to log in again.
                if (data == null || TextUtils.isEmpty(data.getAccess_token())) {
                    load.error();
                    return;
                }
                // Saving the token before use lets later requests skip the login.
                PreferenceUtils.putString(PreferenceKeys.USER_TOKEN_WIHT_MO_JING, data.getAccess_token());
                play(data.getAccess_token());
            }

            @Override
            public void loginFailed(String errMsg) {
                load.error();
            }
        }).loginAction(MO_JING_NAME, MO_JING_PWD);
    }

    private void play(String token) {
        TestPlayApi api = new TestPlayApi(new TestPlayApi.OnGetUrlListener() {
            @Override
            public void getUrlStart() {
            }

            @Override
            public void getUrlSucceed(String data) {
                // The lookup returns raw JSON. A null bean and an empty playUrl both end in
                // error().
                PlayBean play = JsonUtil.jsonToBean(data, PlayBean.class);
                if (play == null || TextUtils.isEmpty(play.getPlayUrl())) {
                    load.error();
                } else {
                    load.loadAreaData(play.getPlayUrl());
                }
            }

            @Override
            public void getUrlFailed(String error) {
                // Clearing the token means the next request starts with a fresh login; this call
                // itself does not retry.
                PreferenceUtils.putString(PreferenceKeys.USER_TOKEN_WIHT_MO_JING, "");
                load.error();
            }
        });
        // Token and channel address are both set before the request is started.
        api.setParams(token, url);
        api.startApi();
    }

    public interface Load {
        void start();

        void loadAreaData(String playurl);

        void error();
    }
}

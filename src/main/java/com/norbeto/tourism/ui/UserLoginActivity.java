/*
 * Hosts the login screens in one container and keeps the title bar in step with them. isRegist
 * records whether the register fragment is shown, and the right title button flips between
 * register and password login based on it. Fragments call turnToLoginFragment or
 * turnToLoginFastFragment to switch, and loginSucceed when done, which stores the token and closes
 * the page.
 */
package com.norbeto.tourism.ui;

import android.support.v4.app.Fragment;

import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.ui.fragment.UserLoginFastFragment;
import com.norbeto.tourism.ui.fragment.UserLoginFragment;
import com.norbeto.tourism.ui.fragment.UserRegistFragment;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.widget.TitleBarHelper;

/**
 * 登录：密码登录、验证码登录（页内切换），标题栏右边切换到注册；登录或注册成功后保存 token 并关闭
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * True only while the register fragment is shown; both login fragments count as false.
     */
    private boolean isRegist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected String initTitleBar() {
        return getString(R.string.login_title);
    }

    @Override
    protected void initView() {
        mTitleBarHelper.setOnTitleRightTxButtonClick(getString(R.string.regist_title), new TitleBarHelper.OnTitleRightButtonClick() {
            @Override
            public void onRightClick() {
                if (isRegist) {
                    turnToLoginFragment();
                } else {
                    showFragment(UserRegistFragment.getFragment(), true);
                }
            }
        });
        // Starts on password login, which also sets the right button text to register.
        turnToLoginFragment();
    }

    public void turnToLoginFragment() {
        showFragment(UserLoginFragment.getFragment(), false);
    }

    public void turnToLoginFastFragment() {
        showFragment(UserLoginFastFragment.getFragment(), false);
    }

    /**
     * Every switch goes through here so the flag, the title and the right button label (always the
     * other screen's title) change together; replace drops the previous fragment.
     */
    private void showFragment(Fragment fragment, boolean regist) {
        isRegist = regist;
        setBarTitle(getString(regist ? R.string.regist_title : R.string.login_title));
        mTitleBarHelper.setTitleRight(getString(regist ? R.string.login_title : R.string.regist_title));
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
    }

    public void loginSucceed(LoginModel model) {
        // apply updates the in-memory preferences at once, so code that runs after finish already
        // sees the token.
        PreferenceUtils.putString("user_token", model.getContent().getToken());
        finish();
    }
}

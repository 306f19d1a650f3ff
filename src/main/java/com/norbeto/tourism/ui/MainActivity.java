/*
 * Hosts the three tab pages and handles entry links. A tab change on the RadioGroup calls showTab
 * with the checked button's index. Choosing the My tab without a saved user_token also opens the
 * login page, and onResume moves back to Home if the user returns still without a token. routerUrl
 * is handled on creation and in onNewIntent. All permissions are requested once at start, and
 * location starts only if that permission was newly granted. A LoginActionEvent from EventBus also
 * opens login.
 */
package com.norbeto.tourism.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.event.LoginActionEvent;
import com.norbeto.tourism.ui.fragment.UserFragment;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.ui.fragment.FindFragment;
import com.norbeto.tourism.ui.fragment.MainFragment;
import com.norbeto.tourism.util.permission.PermissionDataUtils;
import com.norbeto.tourism.util.router.Router;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面：底部页签 首页 / 发现 / 我的；带 routerUrl 启动时打开该链接
 */
public class MainActivity extends BaseActivity {

    /**
     * 页签页面（0 首页，1 发现，2 我的），空位不显示内容
     */
    private final Fragment[] mTabs = new Fragment[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String initTitleBar() {
        return null;
    }

    @Override
    protected void initView() {
        // The pages are created once here. Their indexes must follow the order of the buttons in
        // the RadioGroup, because showTab uses the child index.
        mTabs[0] = new MainFragment();
        mTabs[1] = new FindFragment();
        mTabs[2] = new UserFragment();
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child index of the checked button selects the page, so the third button
                // gives index 2, the user page.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
                // The tab switch happens before login opens, so onResume can move back to Home if
                // login is abandoned.
                if (checkedId == R.id.main_tab_my && TextUtils.isEmpty(PreferenceUtils.getString("user_token", ""))) {
                    startActivity(new Intent(MainActivity.this, UserLoginActivity.class));
                }
            }
        });
        // Checking Home fires the listener, which adds the first page.
        tabGroup.check(R.id.main_tab_home);
        openRouterUrl(getIntent());
        requestAllPermissions();
    }

    /**
     * 请求全部权限；定位权限新近获得时开始定位（onGranted 要求全部权限，定位单独判断）
     */
    private void requestAllPermissions() {
        // Captured before the request, so locate can tell a fresh grant from one already held.
        final boolean located = EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        new PermissionDataUtils().setPermissionRequest(this, PermissionDataUtils.getAllPermission(), new PermissionDataUtils.PerMissionUtilListener() {
            @Override
            public void onGranted() {
                // Every outcome calls locate, because the location grant can change even when
                // other permissions are refused.
                locate();
            }

            @Override
            public void onRefuse() {
                locate();
            }

            @Override
            public void onRefuseAndNoAskAgain() {
                locate();
            }

            private void locate() {
                // If location was not granted before but is granted now, location starts. If it
                // was granted before, nothing starts here.
                if (!located && EasyPermissions.hasPermissions(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    App.getInstance().startLocation();
                }
            }
        });
    }

    /**
     * 从登录页返回且仍未登录时，不停留在“我的”页签
     */
    @Override
    protected void onResume() {
        super.onResume();
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        if (tabGroup.getCheckedRadioButtonId() == R.id.main_tab_my && TextUtils.isEmpty(PreferenceUtils.getString("user_token", ""))) {
            tabGroup.check(R.id.main_tab_home);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so that later getIntent calls see the new extras.
        setIntent(intent);
        openRouterUrl(intent);
    }

    private void openRouterUrl(Intent intent) {
        String url = intent.getStringExtra("routerUrl");
        if (!TextUtils.isEmpty(url)) {
            Router.sharedRouter().open(url);
        }
    }

    /**
     * 显示第 index 个页签，其余隐藏；页面的可见提示随之设置（RootFragment 据此加载）
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            Fragment tab = mTabs[i];
            // Empty slots and unselected pages that were never added are skipped, so a page is
            // added only when it is first selected.
            if (tab == null || (i != index && !tab.isAdded())) {
                continue;
            }
            if (i == index) {
                if (!tab.isAdded()) {
                    transaction.add(R.id.main_container, tab);
                }
                transaction.show(tab);
            } else {
                transaction.hide(tab);
            }
            // The hint is true only for the selected page.
            tab.setUserVisibleHint(i == index);
        }
        // commitNow applies the changes synchronously, before this method returns.
        transaction.commitNow();
    }

    /**
     * 需要登录（退出登录、登录失效或注销账号）时打开登录页
     */
    public void onEvent(LoginActionEvent event) {
        startActivity(new Intent(this, UserLoginActivity.class));
    }
}

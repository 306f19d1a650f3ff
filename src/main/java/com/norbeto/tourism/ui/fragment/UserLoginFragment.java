/*
 * Signs a user in with a user name and password. The login button passes two checks: the terms
 * checkbox and a consent flag set only by the privacy dialog. loginAction then validates both
 * fields, encodes them with Des and sends them through UserLoginApi, whose callbacks manage
 * progress and pass success to UserLoginActivity. Agreement links come from the cached preference
 * JSON or, when that is empty, from AgreenMentApi. Resume and pause bracket page tracking, while
 * resume and stop set and clear App.websize, which jumpToWeb passes on.
 */
package com.norbeto.tourism.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.AgreenMentModel;
import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.net.apiserve.AgreenMentApi;
import com.norbeto.tourism.net.apiserve.UserLoginApi;
import com.norbeto.tourism.ui.UserFindPasswordActivity;
import com.norbeto.tourism.ui.UserLoginActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.Des;
import com.norbeto.tourism.util.DialogUtil;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.widget.CommonEditView;
import com.umeng.analytics.MobclickAgent;

public class UserLoginFragment extends BaseFragment implements UserLoginApi.OnLoginListener {
    @Bind(R.id.login_name)
    CommonEditView loginName;
    @Bind(R.id.login_password)
    CommonEditView loginPassword;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tips1)
    TextView tips1;
    @Bind(R.id.tips2)
    TextView tips2;

    private UserLoginApi mUserLoginApi;

    public static UserLoginFragment getFragment() {
        return new UserLoginFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.websize = 300;
        // Paired with onPageEnd in onPause under the same page name, so each visit is recorded as
        // one span.
        MobclickAgent.onPageStart("user_login");
        loginName.setFocusable(true);
    }

    @Override
    public void onStop() {
        App.websize = 0;
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟的code
        MobclickAgent.onPageEnd("user_login");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user_login;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        mUserLoginApi = new UserLoginApi(mActivity, this);

        Gson gson = new Gson();
        String agmentjson = PreferenceUtils.getString("agreenmentdata", "");

        // An empty cache leaves model null, and the tip taps then fetch the agreement over the
        // network.
        if (!TextUtils.isEmpty(agmentjson)) {

            model = gson.fromJson(agmentjson, AgreenMentModel.class);
        }
    }

    private AgreenMentModel model;

    @OnClick({R.id.login_btn, R.id.login_fast, R.id.login_find_paw, R.id.tips1, R.id.tips2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn: {
                // The checkbox is tested first, so it decides the message when both checks fail;
                // loginAction runs only when both pass.
                if (cb.isChecked()) {

                    if (isAgreen) {
                        loginAction();
                    } else {
                        ToastUtils.showShort("请先阅读并同意隐私政策");
                    }
                } else {
                    ToastUtils.showShort("请先阅读并同意用户协议");
                }



            }
            break;
            case R.id.login_fast: {
                ((UserLoginActivity) mActivity).turnToLoginFastFragment();
            }
            break;

            case R.id.login_find_paw:
                mActivity.startActivity(new Intent(mActivity, UserFindPasswordActivity.class));
                break;
            case R.id.tips1://用户协议
                if (model == null) {
                    // type is set before the request because the shared listener reads this field
                    // when the reply arrives.
                    type = 1;
                    getAgreenMent();
                    return;
                }
                jumpToWeb(model.getUserAgreement().getUrl(), "用户协议");

                break;

            case R.id.tips2://隐私政策
                if (model == null) {
                    type = 2;
                    getAgreenMent();
                    return;
                }
                // Agree here is the only way isAgreen becomes true; disagree makes later login
                // taps show the privacy message again.
                DialogUtil.PrivacyDialog(getActivity(), model.getPrivacyPolicy().getUrl(), new DialogUtil.PrivacyItemClickListener() {
                    @Override
                    public void agreen() {
                        isAgreen = true;
                    }

                    @Override
                    public void disagreen() {
                        isAgreen = false;
                    }
                }).show();

                break;

        }
    }

    /**
     * Created on the first tip tap with no cache, then reused; its listener is fixed from that
     * first creation.
     */
    private AgreenMentApi agreenMentApi;

    private AgreenMentModel.UserAgreement userAgreement;
    private AgreenMentModel.PrivacyPolicy privacyPolicy;

    private boolean isAgreen = false;

    /**
     * 1 opens the user agreement page and 2 shows the privacy dialog; any other value makes a
     * successful reply do nothing.
     */
    int type = 1;

    private void jumpToWeb(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Passes the current App.websize, which is 300 while this fragment is resumed and 0 after
        // onStop.
        intent.putExtra("size", App.websize);
        startActivity(intent);
    }

    private void getAgreenMent() {
        if (agreenMentApi == null) {
            agreenMentApi = new AgreenMentApi(getActivity(), new AgreenMentApi.OnAgreenMentListener() {
                @Override
                public void addSucceed(AgreenMentModel model) {
                    // The fetched parts go into these fields, not model, so onClick's null check
                    // still fails and the next tip tap fetches again.
                    userAgreement = model.getUserAgreement();
                    privacyPolicy = model.getPrivacyPolicy();
                    switch (type) {
                        case 1:
                            jumpToWeb(userAgreement.getUrl(), "用户协议");
                            break;
                        case 2:
                            DialogUtil.PrivacyDialog(getActivity(), privacyPolicy.getUrl(), new DialogUtil.PrivacyItemClickListener() {
                                @Override
                                public void agreen() {
                                    isAgreen = true;
                                }

                                @Override
                                public void disagreen() {
                                    isAgreen = false;
                                }
                            }).show();

                            break;
                    }
                }

                @Override
                public void addFailed(String msg, boolean isNetworkError) {
                    ToastUtils.showShort(msg);
                }
            });
        }
        agreenMentApi.startRequest();
    }


    /**
     * 登录
     */
    private void loginAction() {
        // Only emptiness is checked; there is no phone-format check on the name here.
        if (loginName.isNull()) {
            ToastUtils.showShort("请输入用户名");
            return;
        }
        if (loginPassword.isNull()) {
            ToastUtils.showShort(getString(R.string.please_input_password));
            return;
        }
        // The name and password both go through strEnc with the same three key strings, and only
        // the encoded strings are sent.
        Des des = new Des();
        mUserLoginApi.loginAction(des.strEnc(loginName.getEditText(), "1", "2", "3"),
                des.strEnc(loginPassword.getEditText(), "1", "2", "3"));
    }

    @Override
    public void loginStart() {
        showProgress(getString(R.string.login), false);
    }

    @Override
    public void loginSucceed(LoginModel value) {
        hideProgress();
        // Success is passed to the activity with no isvailable check, unlike the code-login
        // fragment.
        ToastUtils.showShort(value.getMsg());
        ((UserLoginActivity) mActivity).loginSucceed(value);
    }

    @Override
    public void loginFailed(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        hideProgress();
    }
}

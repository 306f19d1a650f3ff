/*
 * Signs a user in with a phone number and a texted code. On the get-code path the fragment
 * validates the number, disables the button and calls UserGetCodeApi, whose callbacks re-enable
 * the button and start a countdown. The login path first requires the terms checkbox and a privacy
 * consent flag, then calls UserLoginFastApi. Agreement links come from a JSON cache in preferences
 * read at setup, or from AgreenMentApi on demand when that cache is empty. Success goes to the
 * host activity, which is cast to UserLoginActivity.
 */
package com.norbeto.tourism.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norbeto.tourism.App;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.AgreenMentModel;
import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.net.apiserve.AgreenMentApi;
import com.norbeto.tourism.net.apiserve.UserGetCodeApi;
import com.norbeto.tourism.net.apiserve.UserLoginFastApi;
import com.norbeto.tourism.ui.UserLoginActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.DialogUtil;
import com.norbeto.tourism.util.GetCodeCountDownTime;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.CommonEditView;

public class UserLoginFastFragment extends BaseFragment implements UserLoginFastApi.OnLoginFastListener, UserGetCodeApi.OnGetCodeAListener {
    @Bind(R.id.login_fast_name)
    CommonEditView loginFastName;
    @Bind(R.id.login_fast_get_code)
    TextView loginFastGetCode;
    @Bind(R.id.login_fast_code)
    CommonEditView loginFastCode;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.tips1)
    TextView tips1;
    @Bind(R.id.tips2)
    TextView tips2;

    /**
     * Both API helpers are created in initViewsAndEvents and report back through the listener
     * interfaces this fragment implements, so clicks must not arrive before setup has run.
     */
    private UserLoginFastApi mUserLoginFastApi;
    private UserGetCodeApi mUserGetCodeApi;

    private GetCodeCountDownTime mGetCodeCountDownTime;

    public static UserLoginFastFragment getFragment() {
        return new UserLoginFastFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // App.websize holds 300 only between this fragment's resume and stop; onStop sets it back
        // to 0.
        App.websize = 300;
        loginFastName.setFocusable(true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user_login_fast;
    }


    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        mUserLoginFastApi = new UserLoginFastApi(mActivity, this);
        mUserGetCodeApi = new UserGetCodeApi(mActivity, this);

        mGetCodeCountDownTime = new GetCodeCountDownTime(loginFastGetCode, mContext);

        Gson gson = new Gson();
        // An empty default means nothing is cached, so model stays null and the tip links fall
        // back to a network request.
        String agmentjson = PreferenceUtils.getString("agreenmentdata", "");

        if (!TextUtils.isEmpty(agmentjson)) {

            model = gson.fromJson(agmentjson, AgreenMentModel.class);
        }
    }


    @OnClick({R.id.login_fast_btn, R.id.login_fast_get_code, R.id.login_fast_lable, R.id.tips1, R.id.tips2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_fast_get_code: {//获取验证码
                getCodeAction();
            }
            break;
            case R.id.login_fast_btn: {//快速登录
                // The checks run in order: an unchecked box shows the user-agreement message even
                // if consent was given, and only then is isAgreen tested.
                if (cb.isChecked()) {

                    if (isAgreen) {
                        loginFastAction();
                    } else {
                        ToastUtils.showToast("请先阅读并同意隐私政策");
                    }
                } else {
                    ToastUtils.showToast("请先阅读并同意用户协议");
                }
            }
            break;
            case R.id.login_fast_lable: //标签转向登录页面
                ((UserLoginActivity) mActivity).turnToLoginFragment();
                break;
            case R.id.tips1://用户协议
                // With no cache, the request runs instead of the jump, and return skips the break;
                // the result arrives later in getAgreenMent's listener.
                if (model == null) {
                    getAgreenMent(1);
                    return;
                }
                jumpToWeb(model.getUserAgreement().getUrl(), "用户协议");

                break;

            case R.id.tips2://隐私政策
                if (model == null) {
                    getAgreenMent(2);
                    return;
                }
                // Choosing agree in this dialog is the only way isAgreen becomes true, which the
                // login button needs; disagree sets it back so later login taps are refused.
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
     * Only the preference cache in initViewsAndEvents sets this. A network fetch stores into
     * userAgreement and privacyPolicy instead, so model stays null and each tip tap without a
     * cache starts a new request.
     */
    private AgreenMentModel model;

    private AgreenMentModel.UserAgreement userAgreement;
    private AgreenMentModel.PrivacyPolicy privacyPolicy;
    /**
     * Consent flag. It is false for every new instance and nothing stores it.
     */
    private boolean isAgreen = false;
    // which document to show once the agreement data has been loaded
    private int agreenMentType = 1;

    private void jumpToWeb(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    private void getAgreenMent(final int type) {
        // The listener below is built only once and reads this field, not the parameter, when a
        // reply arrives. Example: tapping tips1 creates the API with type 1; a later tips2 tap
        // sets 2, and the same listener then shows the privacy dialog.
        agreenMentType = type;
        if (agreenMentApi == null) {
            agreenMentApi = new AgreenMentApi(getActivity(), new AgreenMentApi.OnAgreenMentListener() {
                @Override
                public void addSucceed(AgreenMentModel model) {
                    userAgreement = model.getUserAgreement();
                    privacyPolicy = model.getPrivacyPolicy();

                    switch (agreenMentType) {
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
                    ToastUtils.showToast(msg);
                }
            });
        }
        // Every call starts a request on the same AgreenMentApi instance, including repeat taps
        // while one is still pending.
        agreenMentApi.startRequest();
    }

    @Override
    public void onStop() {
        App.websize = 0;
        super.onStop();
    }

    private AgreenMentApi agreenMentApi;

    /**
     * 快速登陆
     */
    private void loginFastAction() {
        // The number is checked before the code so a bad number gets its own message;
        // CommonEditView decides what counts as a phone.
        if (!loginFastName.isPhone()) {
            ToastUtils.showToast(getString(R.string.please_input_right_number));
            return;
        }
        if (loginFastCode.isNull()) {
            ToastUtils.showToast(getString(R.string.please_input_code));
            return;
        }
        mUserLoginFastApi.loginFastAction(loginFastName.getEditText(), loginFastCode.getEditText());
    }

    /**
     * 获取验证码
     */
    private void getCodeAction() {
        if (!loginFastName.isPhone()) {
            ToastUtils.showToast(getString(R.string.please_input_right_number));
            return;
        }
        // The button stays disabled until getCodeSucceed or getCodeFailed runs, so no second code
        // request can be sent while one is pending.
        loginFastGetCode.setEnabled(false);
        mUserGetCodeApi.getCodeAction(loginFastName.getEditText());
    }

    @Override
    public void loginFastStart() {
        showProgress(getString(R.string.login));
    }

    @Override
    public void loginFastSucceed(LoginModel value) {
        hideProgress();
        ToastUtils.showToast(value.getMsg());
        // The server message is always shown, but the activity is told of the login only when
        // isvailable returns true.
        if (value.isvailable()) {
            ((UserLoginActivity) mActivity).loginSucceed(value);
        }
    }

    @Override
    public void loginFastFailed(String errorMsg) {
        hideProgress();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void getCodeStart() {
        showProgress(getString(R.string.get_code_loading));
    }

    @Override
    public void getCodeSucceed(UserGetCodeApi.CodeModel value) {
        loginFastGetCode.setEnabled(true);
        // The button is re-enabled before the countdown starts; what the countdown then does to it
        // is up to GetCodeCountDownTime.
        mGetCodeCountDownTime.start();
        hideProgress();
        ToastUtils.showToast(value.getMsg());
        value.isvailable();
    }

    @Override
    public void getCodeFailed(String errorMsg) {
        // Re-enables the button with no countdown, so the user can retry at once.
        loginFastGetCode.setEnabled(true);
        hideProgress();
        ToastUtils.showToast(errorMsg);
    }
}

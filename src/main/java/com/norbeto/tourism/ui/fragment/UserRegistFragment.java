/*
 * Runs the phone-number registration screen: it validates the phone, SMS code and password fields,
 * requests codes and registration through two API clients, and receives their results via the
 * listener methods it implements. initViewsAndEvents has to run before any click, since it builds
 * those clients, the countdown helper and the agreement model cached in preferences. Registration
 * needs the agreement checkbox ticked and the privacy dialog accepted. The two tips links use the
 * cached agreement model when present and otherwise fetch it, with type recording which link
 * asked.
 */
package com.norbeto.tourism.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.norbeto.tourism.net.apiserve.UserGetCodeApi;
import com.norbeto.tourism.net.apiserve.UserRegistApi;
import com.norbeto.tourism.ui.UserLoginActivity;
import com.norbeto.tourism.ui.webview.WebViewCommonActivity;
import com.norbeto.tourism.util.DialogUtil;
import com.norbeto.tourism.util.GetCodeCountDownTime;
import com.norbeto.tourism.util.PreferenceUtils;
import com.norbeto.tourism.util.StringUtil;
import com.norbeto.tourism.widget.CommonEditView;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 */

public class UserRegistFragment extends BaseFragment implements UserRegistApi.OnRegistListener,
        UserGetCodeApi.OnGetCodeAListener {

    @Bind(R.id.register_name)
    CommonEditView registerName;
    @Bind(R.id.register_get_code)
    TextView registerGetCode;
    @Bind(R.id.register_code)
    CommonEditView registerCode;
    @Bind(R.id.register_password)
    CommonEditView registerPassword;

    private UserRegistApi mUserRegistApi;
    private UserGetCodeApi mUserGetCodeApi;
    private GetCodeCountDownTime mGetCodeCountDownTime;
    private AgreenMentApi agreenMentApi;
    private AgreenMentModel.UserAgreement userAgreement;
    private AgreenMentModel.PrivacyPolicy privacyPolicy;
    /**
     * Which action the agreement fetch performs on success: 1 opens the user agreement page, 2
     * shows the privacy dialog, any other value does nothing. It is read when the response
     * arrives, so the most recent tap decides.
     */
    private int type = 1;
    @Bind(R.id.tips1)
    TextView tips1;
    @Bind(R.id.tips2)
    TextView tips2;
    private AgreenMentModel model;
    @Bind(R.id.cb)
    CheckBox cb;
    /**
     * Changed only by the privacy dialog's agree and disagree callbacks and starting false, so the
     * dialog must be accepted before registration can proceed; a later disagree clears it again.
     */
    private boolean isAgreen = false;

    public static UserRegistFragment getFragment() {
        return new UserRegistFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user_regist;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mGetCodeCountDownTime = new GetCodeCountDownTime(registerGetCode, mContext);
        mUserRegistApi = new UserRegistApi(mActivity, this);
        mUserGetCodeApi = new UserGetCodeApi(mActivity, this);
        Gson gson = new Gson();
        // An empty cached string leaves model null, which sends both tips links down the network
        // fetch path.
        String agreenmentdata = PreferenceUtils.getString("agreenmentdata", "");
        if (!TextUtils.isEmpty(agreenmentdata)) {
            model = gson.fromJson(agreenmentdata, AgreenMentModel.class);
        }
    }

    @OnClick({R.id.register_btn, R.id.tips1, R.id.register_get_code, R.id.tips2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                // The checkbox is tested before the privacy flag, so with the box ticked but the
                // dialog declined the privacy toast appears and nothing is sent.
                if (cb.isChecked()) {
                    if (isAgreen)
                        registerAction();
                    else
                        ToastUtils.showShort("请先阅读并同意隐私政策");
                } else {
                    ToastUtils.showShort("请先阅读并同意用户协议");
                }
                break;
            case R.id.register_get_code:
                getCodeAction();
                break;
            case R.id.tips1:
                if (model == null) {
                    type = 1;
                    getAgreenMent();
                } else {
                    jumpToWeb(model.getUserAgreement().getUrl(), "用户协议");
                }
                break;
            case R.id.tips2:
                if (model == null) {
                    type = 2;
                    getAgreenMent();
                } else {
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
                }
                break;
        }
    }

    /**
     * Opens the shared web view screen with the given url and title as extras; the title is fixed
     * text for each link.
     */
    private void jumpToWeb(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("size", 150);
        startActivity(intent);
    }

    private void getAgreenMent() {
        // The client and its listener are created on first use and reused for every later fetch.
        if (agreenMentApi == null) {
            agreenMentApi = new AgreenMentApi(getActivity(), new AgreenMentApi.OnAgreenMentListener() {
                @Override
                public void addSucceed(AgreenMentModel model) {
                    // The parameter shadows the model field, which stays null; the result is kept
                    // only in these two fields, so later link taps fetch again.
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
                    // Failure only shows the message; type and isAgreen keep their values.
                    com.norbeto.tourism.util.ToastUtils.showToast(msg);
                }
            });
        }
        agreenMentApi.startRequest();
    }

    /**
     * Checks run in order phone, code present, password present, password format; the first
     * failure shows its message and returns before any request is made.
     */
    private void registerAction() {
        if (!registerName.isPhone()) {
            com.norbeto.tourism.util.ToastUtils.showToast(getString(R.string.please_input_right_number));
            return;
        }
        if (registerCode.isNull()) {
            com.norbeto.tourism.util.ToastUtils.showToast(getString(R.string.please_input_code));
            return;
        }
        if (registerPassword.isNull()) {
            com.norbeto.tourism.util.ToastUtils.showToast(getString(R.string.please_input_password));
            return;
        }
        if (!StringUtil.isPawValid(registerPassword.getEditText())) {
            com.norbeto.tourism.util.ToastUtils.showToast(getString(R.string.please_input_right_password));
            return;
        }
        mUserRegistApi.registAction(registerName.getEditText(), registerPassword.getEditText(), registerCode.getEditText());
    }

    private void getCodeAction() {
        if (!registerName.isPhone()) {
            com.norbeto.tourism.util.ToastUtils.showToast(getString(R.string.please_input_right_number));
            return;
        }
        // Disabling the button blocks duplicate code requests while one is in flight;
        // getCodeSucceed and getCodeFailed both enable it again.
        registerGetCode.setEnabled(false);
        mUserGetCodeApi.getCodeAction(registerName.getEditText());

    }

    @Override
    public void registStart() {
        showProgress(getString(R.string.register));
    }

    @Override
    public void registSucceed(LoginModel model) {
        hideProgress();
        com.norbeto.tourism.util.ToastUtils.showToast(model.getMsg());
        // The server message is shown either way, but only a usable result is passed on, and the
        // cast requires the host activity to be a UserLoginActivity.
        if (model.isvailable()) {
            ((UserLoginActivity) mActivity).loginSucceed(model);
        }
    }

    @Override
    public void registFailed(String msg) {
        hideProgress();
        com.norbeto.tourism.util.ToastUtils.showToast(msg);
    }

    @Override
    public void getCodeStart() {
        showProgress(getString(R.string.get_code_loading));
    }

    @Override
    public void getCodeSucceed(UserGetCodeApi.CodeModel model) {
        registerGetCode.setEnabled(true);
        // The button is enabled before the countdown starts, and the countdown helper was given
        // this button when it was built.
        mGetCodeCountDownTime.start();
        hideProgress();
        com.norbeto.tourism.util.ToastUtils.showToast(model.getMsg());
    }

    @Override
    public void getCodeFailed(String msg) {
        registerGetCode.setEnabled(true);
        hideProgress();
        com.norbeto.tourism.util.ToastUtils.showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same name here and in the onPageEnd call in onPause, so start and
        // end pair up.
        MobclickAgent.onPageStart("user_regist");
        // App.websize holds 300 while this page is resumed and goes back to 0 in onStop.
        App.websize = 300;
        registerName.setFocusable(true);
    }

    @Override
    public void onStop() {
        App.websize = 0;
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, whether or not a countdown is running.
        mGetCodeCountDownTime.onFinish();
        MobclickAgent.onPageEnd("user_regist");
    }
}

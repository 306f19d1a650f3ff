/*
 * Drives the password reset screen: the user asks for a verification code for a phone number, then
 * submits that code with a new password typed twice. onClick routes the two buttons to
 * getCodeAction and finPawAction, which check the inputs and hand them to UserGetCodeApi and
 * UserFindPasswordApi. Those APIs report back through the start, succeed and failed callbacks this
 * class implements. The code button stays disabled while a code request runs, and the countdown
 * helper takes it over after a successful one.
 */
package com.norbeto.tourism.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norbeto.tourism.R;
import com.norbeto.tourism.event.ModifyPasswordSuccessEvent;
import com.norbeto.tourism.net.apiserve.UserFindPasswordApi;
import com.norbeto.tourism.net.apiserve.UserGetCodeApi;
import com.norbeto.tourism.util.GetCodeCountDownTime;
import com.norbeto.tourism.util.SystemUtils;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.widget.CommonEditView;

import de.greenrobot.event.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class UserFindPasswordActivity extends BaseActivity implements UserFindPasswordApi.OnFindPawListener, UserGetCodeApi.OnGetCodeAListener {
    private UserFindPasswordApi mUserFindPasswordApi;

    private UserGetCodeApi mUserGetCodeApi;

    private GetCodeCountDownTime mGetCodeCountDownTime;
    private static final int RC_PERMISSION_START_PERM = 121;
    @Bind(R.id.find_name)
    CommonEditView findName;
    @Bind(R.id.find_get_code)
    TextView findGetCode;
    @Bind(R.id.find_code)
    CommonEditView findCode;
    @Bind(R.id.find_password)
    CommonEditView findPassword;
    @Bind(R.id.find_password_again)
    CommonEditView findPasswordAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_find_password;
    }


    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.hideInputWindow(this);
    }

    @Override
    protected String initTitleBar() {
        return getResources().getString(R.string.find_password);
    }

    @Override
    protected void initView() {
        // Both APIs get this activity as context and as listener, so their results land in the
        // callback methods below; the countdown is handed findGetCode to act on.
        mGetCodeCountDownTime = new GetCodeCountDownTime(findGetCode, this);
        mUserFindPasswordApi = new UserFindPasswordApi(this, this);
        mUserGetCodeApi = new UserGetCodeApi(this, this);
    }

    @OnClick({R.id.find_get_code, R.id.find_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_get_code:
                getCodeAction();
                break;
            case R.id.find_btn:
                finPawAction();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows its message and stops.
     * Nothing is sent until the phone number, code, both passwords and their match all pass.
     */
    private void finPawAction() {
        if (!findName.isPhone()) {
            ToastUtils.showToast(getString(R.string.please_input_right_number));
            return;
        }
        if (findCode.isNull()) {
            ToastUtils.showToast(getString(R.string.please_input_code));
            return;
        }
        if (findPassword.isNull()) {
            ToastUtils.showToast(getString(R.string.please_input_password));
            return;
        }
        if (findPasswordAgain.isNull()) {
            ToastUtils.showToast(getString(R.string.hint_password_new));
            return;
        }
        // The two entries must be equal text; for example "abc123" and "abc124" stop here with the
        // check-password message.
        if (!( findPassword.getEditText()).equals(findPasswordAgain.getEditText())){
            ToastUtils.showToast(getString(R.string.please_check_right_password));
            return;
        }
        mUserFindPasswordApi.findPawAction(findName.getEditText(), findCode.getEditText(), findPassword.getEditText());
    }

    private void getCodeAction() {
        if (!findName.isPhone()) {
            ToastUtils.showToast(getString(R.string.please_input_right_number));
            return;
        }
        // The button is disabled before the request so it cannot be sent twice; getCodeSucceed and
        // getCodeFailed both turn it back on.
        findGetCode.setEnabled(false);
        mUserGetCodeApi.getCodeAction(findName.getEditText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer acts on the view after the screen is gone.
        mGetCodeCountDownTime.cancel();
    }

    @Override
    public void findPawStart() {
        showProgress(getString(R.string.find_password));
    }

    @Override
    public void findPawSucceed(UserFindPasswordApi.FindPawModel findPawModel) {
        hideProgress();
        // A result code of "0" shows a fixed success text and any other code shows the server's
        // message. Whether the screen closes is decided separately by isvailable.
        if (findPawModel.getResultCode().equals("0")){
            ToastUtils.showToast("重置密码成功");
        }else {
            ToastUtils.showToast(findPawModel.getMsg());
        }
        if (findPawModel.isvailable()){
            // Subscribers to ModifyPasswordSuccessEvent learn of the change before this screen
            // finishes.
            EventBus.getDefault().post(new ModifyPasswordSuccessEvent());
            finish();
        }
    }

    @Override
    public void findPawFailed() {
        hideProgress();
    }

    @Override
    public void getCodeStart() {
        showProgress(getString(R.string.get_code_loading));
    }

    @Override
    public void getCodeSucceed(UserGetCodeApi.CodeModel codeModel) {
        findGetCode.setEnabled(true);
        // The countdown starts only after the server accepted the request, not when the button was
        // pressed.
        mGetCodeCountDownTime.start();
        hideProgress();
        ToastUtils.showToast(codeModel.getMsg());
    }

    @Override
    public void getCodeFailed(String error) {
        findGetCode.setEnabled(true);
        hideProgress();
        ToastUtils.showToast(error);
    }

    @AfterPermissionGranted(RC_PERMISSION_START_PERM)
    public void permissionTask() {

    }

}

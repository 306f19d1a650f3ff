/*
 * Shows and edits the user's profile: name, nickname, gender, phone, email and a round avatar.
 * initView fills the fields from the UserInfoModel passed in the "userInfo" extra. saveAction
 * checks the entries and sends them through ModifyInfoApi, plus a new avatar when one is ready;
 * the reply arrives in getResponse. A new avatar goes through a chain of activity results: camera
 * permission, a choice of gallery or camera, then a crop whose bitmap is saved as user_icon.png
 * and flagged by needSubmit. filepath carries the camera output path across that round trip and
 * across recreation.
 */
package com.norbeto.tourism.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norbeto.tourism.R;
import com.norbeto.tourism.bean.UserInfoModel;
import com.norbeto.tourism.event.UserInfoEvent;
import com.norbeto.tourism.net.apiserve.ModifyInfoApi;
import com.norbeto.tourism.util.BitmapUtil;
import com.norbeto.tourism.util.CameraUtils;
import com.norbeto.tourism.util.FileUtils;
import com.norbeto.tourism.util.GlideCircleTransform;
import com.norbeto.tourism.util.GlideUtil;
import com.norbeto.tourism.util.PhoneUtil;
import com.norbeto.tourism.util.ToastUtils;
import com.norbeto.tourism.util.UpdateImageVison;
import com.norbeto.tourism.widget.AppSettingsDialog;
import com.norbeto.tourism.widget.BottomDialog;
import com.norbeto.tourism.widget.GenderChoiceDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的模块
 * 个人资料子界面
 */

public class UserInfoActivity extends BaseActivity implements ModifyInfoApi.LoaStatus, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the camera permission request. permissionTask carries the same value in its
     * annotation, so EasyPermissions calls it again once the permission is granted.
     */
    private static final int RC_PERMISSION_CAMERA_ABLUM_PERM = 121;
    /**
     * Request code for the app settings screen opened after a permanent denial; onActivityResult
     * checks for it to retry the permission.
     */
    private static final int RC_SETTINGS_SCREEN = 123;
    @Bind(R.id.change_icon)
    RelativeLayout change_icon;
    @Bind(R.id.user_icon)
    ImageView userIcon;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_nick_name)
    EditText userNickName;
    @Bind(R.id.user_sex)
    TextView userSex;
    @Bind(R.id.user_phone)
    EditText userPhone;
    @Bind(R.id.user_email)
    EditText userEmail;
    @Bind(R.id.btn_save)
    AppCompatButton btnSave;
    @Bind(R.id.gender_choice_layout)
    RelativeLayout gender_choice_layout;
    private Context context;
    private UserInfoModel mUserInfoModel;
    /**
     * Path of the last image picked from the gallery, set in onActivityResult.
     */
    private String picpath;
    /**
     * Where the camera is told to write its photo; it is chosen in bottomDialogShow and read back
     * when the camera returns with request code 2.
     */
    private String filepath;
    /**
     * Gender code sent on save: "0" means woman and any other non-empty value means man, as the
     * labels set in initView and the dialog listener show.
     */
    private String gender;
    private GenderChoiceDialog dialog;
    /**
     * True only after a cropped avatar was saved to user_icon.png. saveAction attaches the file
     * only then, so an old file from an earlier session is not uploaded.
     */
    private boolean needSubmit = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so the analytics library can time how long the screen
        // is shown.
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected String initTitleBar() {
        return "个人资料";
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "user_info");
        context = this;
        // Without extras there is no profile to show, so the screen closes at once.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        //去除昵称带emoji表情
        userNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops every emoji (the characters containsEmoji finds) and "%", wherever they
                // stand, typed or pasted.
                if (PhoneUtil.containsEmoji(editable.toString()) || editable.toString().contains("%")) {
                    String text = editable.toString().replaceAll("[%\\u2600-\\u27BF\\x{10000}-\\x{10FFFF}\\uD800-\\uDFFF]", "");
                    userNickName.setText(text);
                    try {
                        userNickName.setSelection(text.length());
                    }catch (Exception e){
                        userNickName.setSelection(text.length()-1);
                    }
                    ToastUtils.showToast(UserInfoActivity.this,"请不要输入特殊字符");
                }
            }
        });
        mUserInfoModel = (UserInfoModel) getIntent().getExtras().getSerializable("userInfo");
        if(mUserInfoModel == null){
            return;
        }
        if (mUserInfoModel != null) {
            userName.setText(mUserInfoModel.getMb_Name());
            userNickName.setText(mUserInfoModel.getMb_PetName());
            userPhone.setText(mUserInfoModel.getMb_tel());
            userEmail.setText(mUserInfoModel.getSa_Email());
            GlideUtil.setImageCircle(this, userIcon, mUserInfoModel.getMb_Elephant(), "50-50");
            // gender starts from the stored value, so saving without opening the gender dialog
            // resends it unchanged.
            gender = mUserInfoModel.getMb_sex();
        }
        // A missing sex is turned into an empty string so the isEmpty and equals checks below do
        // not see null.
        if(mUserInfoModel.getMb_sex() == null){
            mUserInfoModel.setMb_sex("");
        }
        if (!TextUtils.isEmpty(mUserInfoModel.getMb_sex())) {
            // "0" shows the woman label and any other value, say "1", shows the man label. An
            // empty value leaves the text as the layout set it.
            userSex.setText(mUserInfoModel.getMb_sex().equals("0") ? getString(R.string.user_sex_woman) : getString(R.string.user_sex_man));
        }
    }

    private void saveAction() {
        // Only the nickname is required. Phone and email may be left blank, but each is trimmed
        // and checked when filled in.
        if (TextUtils.isEmpty(userNickName.getText().toString().trim())) {
            ToastUtils.showToast(context, "昵称不能为空");
            return;
        }

        if (!TextUtils.isEmpty(userPhone.getText().toString().trim()) && !PhoneUtil.isPhoneNumberValid(userPhone.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入正确的电话号码");
            return;
        }
        if (!TextUtils.isEmpty(userEmail.getText().toString().trim()) && !PhoneUtil.isEmail(userEmail.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入正确的邮箱地址");
            return;
        }
        // The map sends the raw field texts, untrimmed, under the keys ModifyInfoApi receives via
        // setData.
        Map<String, String> map = new HashMap<>();
        map.put("name", userName.getText().toString());
        map.put("petName", userNickName.getText().toString());
        map.put("sex", gender);
        map.put("tel", userPhone.getText().toString());
        map.put("email", userEmail.getText().toString());
        ModifyInfoApi api = new ModifyInfoApi(context, this);
        api.setData(map);
        // This is the same user_icon.png file the crop step writes.
        String path = FileUtils.getFilePath("user_icon.png");
        if (!TextUtils.isEmpty(path) && needSubmit) {
            api.setIconPath(path);
        }
        showProgress("正在上传...");
        api.startRequest();
    }

    @OnClick({R.id.change_icon, R.id.btn_save, R.id.gender_choice_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_icon:
                // Cleared before a new pick so a failed or cancelled crop leaves nothing to
                // upload; only a successful save in the 10002 branch sets it again.
                needSubmit = false;
                permissionTask();
                break;
            case R.id.gender_choice_layout:
                // The dialog is built once, preselected with the stored sex (or "0" when none is
                // stored), and reused on later taps.
                if (dialog == null) {
                    if (mUserInfoModel != null && !TextUtils.isEmpty(mUserInfoModel.getMb_sex())) {
                        dialog = new GenderChoiceDialog(context, mUserInfoModel.getMb_sex());

                    } else {
                        dialog = new GenderChoiceDialog(context, "0");
                    }

                    dialog.setOnGenderSelectListener(new GenderChoiceDialog.onSelectListener() {
                        @Override
                        public void onClick(String sex) {
                            // The choice only updates the pending gender and its label; nothing is
                            // sent until save.
                            gender = sex;
                            userSex.setText(sex.equals("0") ? getString(R.string.user_sex_woman) : getString(R.string.user_sex_man));
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.btn_save:
                saveAction();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the gallery pick, 2 the camera shot, 10002 the crop, and
        // RC_SETTINGS_SCREEN the return from app settings.
        boolean isKitKat = CameraUtils.hasKitKat();
        if (requestCode == 1 & resultCode != RESULT_CANCELED) {
            if (data != null) {
                String path = null;
                Uri uri = data.getData();
                // On KitKat and later the picked uri is resolved to a path through
                // UpdateImageVison. On older versions the MediaStore DATA column is read instead,
                // keeping the last row's value.
                if (isKitKat) {
                    path = UpdateImageVison.getPath(isKitKat, this, uri);
                    picpath = path;
                } else {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            path = cursor.getString(columnIndex);
                            picpath = path;
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null) cursor.close();
                }
                // Only paths ending in .jpg, .png or jpeg go on to cropping; a picked "photo.gif"
                // gets the pick-an-image message instead.
                if (path != null && (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith("jpeg"))) {
                    if (path != null && path.length() > 0) {
                        File temp = new File(path);
                        if (temp.exists()) {
                            try {
                                File pic = new File(path);

                                // The crop reads the gallery uri and reports back under request
                                // code 10002.
                                CameraUtils.startPhotoZoom(this, data.getData(), pic, 10002);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(this, "无法裁剪图片");
                            }
                        }
                    }

                } else {
                    ToastUtils.showToast(this, "请选择图片或照片");
                }

            }
        } else if (resultCode != RESULT_CANCELED & requestCode == 2) {
            // filepath was set just before the camera launch in bottomDialogShow, and kept in
            // onSaveInstanceState if the screen was recreated meanwhile.
            File temp = new File(filepath);
            if (temp.exists()) {
                if (FileUtils.hasSdcard()) {
                    File pic = new File(filepath);
                    // The photo file is shared with the crop activity as a content uri from this
                    // app's FileProvider, whose authority is the package name plus
                    // ".fileprovider".
                    Uri contentUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", pic);
                    try {
                        CameraUtils.startPhotoZoom(this, contentUri, pic, 10002);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(this, "无法裁剪图片");
                    }
                } else {
                    ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
            }
        } else if (requestCode == 10002) {

            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The crop result comes back as a bitmap in the "data" extra.
                    Bitmap bmp = extras.getParcelable("data");
                    if (bmp != null) {
                        new BitmapDrawable(BitmapUtil.toRoundBitmap(bmp));
                        //转成Byte数组
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] byteArray = baos.toByteArray();
                        Glide.with(context)
                                .load(byteArray)
                                .placeholder(R.drawable.default_pic)
                                .error(R.drawable.default_pic)
                                .bitmapTransform(new GlideCircleTransform(context))
                                .dontAnimate()
                                .into(userIcon);
                        // Any earlier user_icon.png is deleted before the new bitmap is written
                        // under that name.
                        String path = FileUtils.getFilePath("user_icon.png");
                        if (!TextUtils.isEmpty(path)) {
                            File oldFile = new File(path);
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                        }
                        try {
                            FileUtils.savaBitmap("user_icon.png", bmp);
                            // Set only when the write did not throw, so a failed save leaves
                            // needSubmit false and no icon is attached.
                            needSubmit = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        } else if(requestCode == RC_SETTINGS_SCREEN){
            // Back from the settings screen, the permission is checked again, and the picker opens
            // if it is now granted.
            permissionTask();
        }
    }

    /**
     * msgId "0" means the save worked: subscribers get a UserInfoEvent and the screen closes. Any
     * other code keeps the screen open and deletes the saved user_icon.png.
     */
    @Override
    public void getResponse(String msgId, String msg) {
        hideProgress();
        ToastUtils.showToast(context, msg);
        if (msgId.equals("0")) {
            EventBus.getDefault().post(new UserInfoEvent(msgId));
            finish();
        } else {
            String path = FileUtils.getFilePath("user_icon.png");
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }

        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path, because the activity may be recreated while the camera app
        // is in front and the request-code-2 branch needs it.
        outState.putString("filepath", filepath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        filepath = savedInstanceState.getString("filepath");
    }

    private void bottomDialogShow(){
        BottomDialog.showBottomDialog(this, getString(R.string.choose_pic_photo), getString(R.string.choose_pic_camera), new BottomDialog.DialogCallBack() {
            @Override
            public void sure() {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivityForResult(photoPickerIntent, 1);
            }

            @Override
            public void cancel() {
                // The time in milliseconds and a random number below 10000 are added together
                // before the text is appended, so 1000 and 42 give "1042.png".
                String imgname = System.currentTimeMillis() + (int) (Math.random() * 10000)
                        + ".png";
                filepath = FileUtils.getCacheFilePath(UserInfoActivity.this, imgname);

                File pic = new File(filepath);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes through a content uri from this app's FileProvider rather than
                // through a raw file path.
                Uri contentUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", pic);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_layout;
    }

    @AfterPermissionGranted(RC_PERMISSION_CAMERA_ABLUM_PERM)
    public void permissionTask() {
        // The dialog offering gallery and camera opens only once the camera permission is held.
        // Otherwise EasyPermissions asks for it, and the annotation brings the call back here
        // after a grant.
        String[] perm = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perm)) {
            bottomDialogShow();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_please_camera_ablum_state),
                    RC_PERMISSION_CAMERA_ABLUM_PERM, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial leaves the avatar
        // unchanged until the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.permission_please_camera_ablum_state_tip))
                    .setTitle(getString(R.string.notifyTitle))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setRequestCode(RC_SETTINGS_SCREEN)
                    .build()
                    .show();
        }
    }
}

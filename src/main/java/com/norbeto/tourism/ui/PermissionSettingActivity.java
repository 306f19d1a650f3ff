/*
 * Shows four permission rows (camera, location, storage, installing packages) and labels each one
 * by checking its static permission array with PermissionUtil.lacksPermissions. initView and
 * onResume run the same checks, so the labels are refreshed each time the screen resumes, for
 * example after a visit to system settings. Tapping a row requests the matching group through a
 * fresh PermissionDataUtils. When the request is granted and this class's array is no longer
 * lacking, a dialog offers to open the app's system settings page so the permission can be
 * withdrawn there. Refusal callbacks do nothing.
 */
package com.norbeto.tourism.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.norbeto.tourism.R;
import com.norbeto.tourism.util.PermissionUtil;
import com.norbeto.tourism.util.permission.PermissionDataUtils;

public class PermissionSettingActivity extends BaseActivity {

    /**
     * The read and write storage permissions are checked together and drive the single storage
     * row.
     */
    public static String[] permissionsREAD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] permissionsCAMERA = {
            Manifest.permission.CAMERA
    };

    public static String[] permissionsINTERNET = {
            Manifest.permission.INTERNET
    };

    /**
     * This one-entry array is what the location label and the location grant check use, even
     * though the location row requests a wider group.
     */
    public static String[] permissionsLOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static String[] permissionsREQUEST_INSTALL_PACKAGES = {
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_setting;
    }

    /**
     * These four fields are filled by the generated ViewBinder and are null before bind and after
     * unbind.
     */
    @Bind(R.id.camera_permission_desc)
    TextView camera_permission_desc;
    @Bind(R.id.location_permission_desc)
    TextView location_permission_desc;
    @Bind(R.id.install_package_permission_desc)
    TextView install_package_permission_desc;
    @Bind(R.id.read_permission_desc)
    TextView read_permission_desc;

    @Override
    protected void initView() {
        // Each row shows "去设置" (go to settings) while its array is lacking, and "已开启" (enabled)
        // otherwise.
        if (PermissionUtil.lacksPermissions(mContext, permissionsCAMERA)) {
            camera_permission_desc.setText("去设置");
        } else {
            camera_permission_desc.setText("已开启");
        }
        if (PermissionUtil.lacksPermissions(mContext, permissionsLOCATION)) {
            location_permission_desc.setText("去设置");
        } else {
            location_permission_desc.setText("已开启");
        }
        if (PermissionUtil.lacksPermissions(mContext, permissionsREAD)) {
            read_permission_desc.setText("去设置");
        } else {
            read_permission_desc.setText("已开启");
        }
        if (PermissionUtil.lacksPermissions(mContext, permissionsREQUEST_INSTALL_PACKAGES)) {
            install_package_permission_desc.setText("去设置");
        } else {
            install_package_permission_desc.setText("已开启");
        }
    }

    /**
     * The four row ids share this handler. The switch picks the permission group, and any other id
     * does nothing.
     */
    @OnClick({R.id.camera_permission_ll, R.id.location_permission_ll, R.id.install_package_permission_ll,
            R.id.read_permission_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_permission_ll:
                //相机
                PermissionDataUtils utils = new PermissionDataUtils();
                // Each tap builds a new PermissionDataUtils and listener, so no request state
                // carries over between taps.
                utils.setPermissionRequest(this, PermissionDataUtils.getCamearPermission(), new PermissionDataUtils.PerMissionUtilListener() {
                    @Override
                    public void onGranted() {
                        // onGranted checks again against this class's array before showing the
                        // dialog. The dialog appears only when that array is fully held, not
                        // merely when the library reports a grant.
                        if (!PermissionUtil.lacksPermissions(mContext, permissionsCAMERA)) {
                            showDialog();
                        }
                    }

                    // A refusal leaves the label as it is until the next initView or onResume
                    // check.
                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onRefuseAndNoAskAgain() {

                    }
                });
                break;
            case R.id.location_permission_ll:
                //定位
                PermissionDataUtils locationU = new PermissionDataUtils();
                // This requests phone state together with location, but the grant check below
                // looks only at ACCESS_FINE_LOCATION from permissionsLOCATION.
                locationU.setPermissionRequest(this, PermissionDataUtils.getPhoneStateAndLocationPermission(), new PermissionDataUtils.PerMissionUtilListener() {
                    @Override
                    public void onGranted() {
                        if (!PermissionUtil.lacksPermissions(mContext, permissionsLOCATION)) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onRefuseAndNoAskAgain() {

                    }
                });
                break;
            case R.id.install_package_permission_ll:
                //安装包
                PermissionDataUtils installU = new PermissionDataUtils();
                // The install row re-checks REQUEST_INSTALL_PACKAGES through the same
                // lacksPermissions path as the runtime permissions.
                installU.setPermissionRequest(this, PermissionDataUtils.getInstallPackagePermission(), new PermissionDataUtils.PerMissionUtilListener() {
                    @Override
                    public void onGranted() {
                        if (!PermissionUtil.lacksPermissions(mContext, permissionsREQUEST_INSTALL_PACKAGES)) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onRefuseAndNoAskAgain() {

                    }
                });
                break;
            case R.id.read_permission_ll:
                //读存储
                PermissionDataUtils android6GFileActionUtils = new PermissionDataUtils();
                // The storage row requests the group from getFileActionPermission, then re-checks
                // both storage permissions in permissionsREAD.
                android6GFileActionUtils.setPermissionRequest(this, PermissionDataUtils.getFileActionPermission(), new PermissionDataUtils.PerMissionUtilListener() {
                    @Override
                    public void onGranted() {
                        if (!PermissionUtil.lacksPermissions(mContext, permissionsREAD)) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onRefuseAndNoAskAgain() {

                    }
                });
                break;
        }
    }

    /**
     * The dialog says the permission is already allowed and asks whether to open settings to
     * change it. An app cannot revoke its own permission here, so the only route offered is the
     * system app details page.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("该权限已经允许，是否需要关闭？关闭后将不能使用相关的所有功能，是否到设置界面修改权限？");
        // Cancel has an empty handler, so it just closes the dialog with no further effect.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // launchAppDetailsSettings opens this app's details page in system settings, where the
        // user can switch the permission off.
        builder.setPositiveButton("设置", (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        // Because the dialog is not cancelable, back or an outside tap will not close it, and the
        // user must pick one of the two buttons.
        builder.setCancelable(false).create().show();
    }

    @Override
    protected String initTitleBar() {
        return "权限请求设置";
    }

    /**
     * This repeats initView's four checks, so a permission changed in system settings shows its
     * new label once this screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PermissionUtil.lacksPermissions(mContext, permissionsCAMERA)) {
            camera_permission_desc.setText("去设置");
        } else {
            camera_permission_desc.setText("已开启");
        }
        if (PermissionUtil.lacksPermissions(mContext, permissionsLOCATION)) {
            location_permission_desc.setText("去设置");
        } else {
            location_permission_desc.setText("已开启");
        }
        if (PermissionUtil.lacksPermissions(mContext, permissionsREAD)) {
            read_permission_desc.setText("去设置");
        } else {
            read_permission_desc.setText("已开启");
        }
        if (PermissionUtil.lacksPermissions(mContext, permissionsREQUEST_INSTALL_PACKAGES)) {
            install_package_permission_desc.setText("去设置");
        } else {
            install_package_permission_desc.setText("已开启");
        }
    }
}

/*
 * Requests Android runtime permissions through RxPermissions and reacts to one combined result. A
 * caller passes either a PermissionEnum, which getPermission turns into a one-permission
 * PermissionModel with matching messages, or a PermissionModel built by one of the static
 * factories. setPermissionRequest then tells the listener the outcome. On a refusal that can be
 * asked again it also shows a toast, and when the refused permissions can no longer be prompted
 * for it opens a settings dialog. The public listener field is replaced on every call.
 */
package com.norbeto.tourism.util.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限请求工具类
 */
public class PermissionDataUtils {

    /**
     * 权限的监听回调接口
     */
    public PerMissionUtilListener listener;

    /**
     * 权限枚举
     */
    public enum PermissionEnum {
        CAMERA(Manifest.permission.CAMERA),//相机权限
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),//录音权限
        ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),//定位权限
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),//写入手机存储权限
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),//读取手机存储权限
        READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),//获取手机状态权限
        READ_SMS(Manifest.permission.READ_SMS),//读取短信权限
        CHANGE_NETWORK_STATE(Manifest.permission.CHANGE_NETWORK_STATE),//修改WLAN权限
        REQUEST_INSTALL_PACKAGES(Manifest.permission.REQUEST_INSTALL_PACKAGES);//应用内安装其他应用权限

        /**
         * Holds the Manifest permission string given to the constructor; getPermission reads it to
         * build a one-element request array.
         */
        private String permission;

        PermissionEnum(String permission) {
            this.permission = permission;
        }

        public String getPermission() {
            return permission;
        }
    }

    /**
     * 监听器
     */
    public interface PerMissionUtilListener {
        /**
         * 请求全部权限通过
         */
        void onGranted();

        /**
         * 请求权限拒绝
         */
        void onRefuse();

        /**
         * 请求权限拒绝且不再询问
         */
        void onRefuseAndNoAskAgain();


    }

    /**
     * 设置进行权限设置的权限方案
     *
     * @param permissionEnum 权限枚举
     * @param listener       监听器
     */
    public void setPermissionRequest(Activity activity, PermissionEnum permissionEnum, PerMissionUtilListener listener) {
        // Converts the enum to a model holding one permission and its messages, then delegates to
        // the model overload below.
        setPermissionRequest(activity, getPermission(permissionEnum), listener);
    }

    /**
     * 设置进行权限设置的权限方案
     *
     * @param permissionModel 权限方案，可自定义
     * @param listener        监听器
     */
    @SuppressLint("CheckResult")
    public void setPermissionRequest(Activity activity, PermissionModel permissionModel, PerMissionUtilListener listener) {
        //初始化回调
        this.listener = listener;
        // requestEachCombined emits one Permission that sums up the whole array. It is granted
        // only if every permission is granted, and it shows a rationale if any denied permission
        // may still be asked again. Subscribing here starts the system prompt. The callbacks below
        // use the method parameter, not the field, so a later call does not redirect this
        // request's results.
        new RxPermissions(activity).requestEachCombined(permissionModel.permissionStrs)
                .subscribe(permission -> {
                    // Example: a request for CAMERA and RECORD_AUDIO where the user allows CAMERA
                    // but denies RECORD_AUDIO once gives granted false and rationale true, so the
                    // next branch runs.
                    if (permission.granted) {//全部已允许
                        if (listener != null)
                            listener.onGranted();
                    } else if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝
                        if (listener != null)
                            listener.onRefuse();
                        Toast.makeText(activity, permissionModel.getPermissionRefuseStr(), Toast.LENGTH_SHORT).show();
                    } else {// 用户点击了不再询问
                        if (listener != null)
                            listener.onRefuseAndNoAskAgain();
                        // The system will not show its prompt again, so this dialog with the
                        // never-ask-again text points the user to settings instead.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(permissionModel.permissionNeverAskAgainStr);
                        // The cancel button does nothing beyond closing the dialog.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Opens this app's details page in system settings so the user can grant
                        // the permission by hand; that later choice is not reported to the
                        // listener.
                        builder.setPositiveButton("设置", (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
                        // Not cancelable, so back or outside taps do not dismiss it; the user must
                        // pick one of the two buttons.
                        builder.setCancelable(false).create().show();
                    }
                });
    }


    /**
     * 获取请求权限的model
     */
    private PermissionModel getPermission(PermissionEnum p) {
        // A null enum throws here; the request array holds just this one permission.
        String[] permissionStrs = {p.getPermission()};
        String permissionRefuseStr = null;
        String permissionNeverAskAgainStr = null;
        // Each of the nine constants has a case, so both message strings are always set before the
        // model is built.
        switch (p) {
            case CAMERA:
                permissionRefuseStr = "您拒绝了手机拍照权限请求！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了手机拍照获取权限，将不能使用手机拍照权限相关的功能，是否到设置界面修改权限？";
                break;
            case RECORD_AUDIO:
                permissionRefuseStr = "您拒绝了手机录音获取权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了手机录音获取权限，将不能使用手机录音相关的所有功能，是否到设置界面修改权限？";
                break;
            case READ_PHONE_STATE:
                permissionRefuseStr = "您拒绝了手机状态获取权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了手机状态获取权限，将不能使用手机状态相关的所有功能，是否到设置界面修改权限？";
                break;
            case READ_SMS:
                permissionRefuseStr = "您拒绝了读取短信权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了读取短信权限，将不能使用读取短信相关的所有功能，是否到设置界面修改权限？";
                break;
            case ACCESS_FINE_LOCATION:
                permissionRefuseStr = "您拒绝了手机定位权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了手机定位权限，将不能使用手机定位相关的所有功能，是否到设置界面修改权限？";
                break;
            case READ_EXTERNAL_STORAGE:
                permissionRefuseStr = "您拒绝了手机文件读取权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了手机文件读取权限，将不能使用手机文件读取权限相关的所有功能，是否到设置界面修改权限？";
                break;
            case WRITE_EXTERNAL_STORAGE:
                permissionRefuseStr = "您拒绝了手机文件写入权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了手机文件写入权限，将不能使用手机文件写入权限相关的所有功能，是否到设置界面修改权限？";
                break;
            case CHANGE_NETWORK_STATE:
                permissionRefuseStr = "您拒绝了修改WLAN权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了修改WLAN权限，将不能使用修改WLAN权限相关的所有功能，是否到设置界面修改权限？";
                break;
            case REQUEST_INSTALL_PACKAGES:
                permissionRefuseStr = "您拒绝了应用内安装其他应用权限！相关功能将会受到影响！";
                permissionNeverAskAgainStr = "您拒绝了应用内安装其他应用权限，将不能使用应用内安装其他应用权限相关的所有功能，是否到设置界面修改权限？";
                break;
        }
        return new PermissionModel(permissionStrs, permissionRefuseStr, permissionNeverAskAgainStr);
    }

    /**
     * 获取申请所有权限的model
     */
    public static PermissionModel getAllPermission() {
        // Each factory builds a new model on every call, so a caller can change the result without
        // affecting other callers.
        PermissionModel permissionModel = new PermissionModel();
        permissionModel.setPermissionRefuseStr("您拒绝了手机权限请求！相关功能将会受到影响！");
        permissionModel.setPermissionNeverAskAgainStr("您拒绝了手机获取权限，将不能使用与手机权限相关的所有功能，是否到设置界面修改权限？");
        // This group includes SEND_SMS, which has no PermissionEnum constant; the combined result
        // counts as granted only if all seven are granted.
        permissionModel.setPermissionStrs(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS});
        return permissionModel;
    }

    /**
     * 文件读写权限
     */
    public static PermissionModel getFileActionPermission() {
        PermissionModel permissionModel = new PermissionModel();
        permissionModel.setPermissionRefuseStr("您拒绝了手机文件读写权限！相关功能将会受到影响！");
        permissionModel.setPermissionNeverAskAgainStr("您拒绝了手机文件读写权限，将不能使用手机文件读写权限相关的所有功能，是否到设置界面修改权限？");
        // Both storage permissions go into one request, so onGranted fires only when read and
        // write are both allowed.
        permissionModel.setPermissionStrs(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        return permissionModel;
    }

    /**
     * 获取相机权限
     */
    public static PermissionModel getCamearPermission() {
        PermissionModel permissionModel = new PermissionModel();
        permissionModel.setPermissionRefuseStr("您拒绝了手机拍照权限请求！相关功能将会受到影响！");
        permissionModel.setPermissionNeverAskAgainStr("您拒绝了手机拍照获取权限，将不能使用手机拍照权限相关的功能，是否到设置界面修改权限？");
        permissionModel.setPermissionStrs(new String[]{Manifest.permission.CAMERA});
        return permissionModel;
    }

    /**
     * 安装应用权限请求
     */
    public static PermissionModel getInstallPackagePermission() {
        PermissionModel permissionModel = new PermissionModel();
        permissionModel.setPermissionRefuseStr("您拒绝了应用内安装其他应用权限请求！相关功能将会受到影响！");
        permissionModel.setPermissionNeverAskAgainStr("您拒绝了应用内安装其他应用权限，将不能使用应用内安装其他应用权限相关的功能，是否到设置界面修改权限？");
        permissionModel.setPermissionStrs(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES});
        return permissionModel;
    }

    /**
     * 请求电话状态和定位权限
     */
    public static PermissionModel getPhoneStateAndLocationPermission() {
        PermissionModel permissionModel = new PermissionModel();
        permissionModel.setPermissionRefuseStr("您拒绝了手机权限请求！相关功能将会受到影响！");
        permissionModel.setPermissionNeverAskAgainStr("您拒绝了手机权限请求，将不能使用手机权限相关的所有功能，是否到设置界面修改权限？");
        permissionModel.setPermissionStrs(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION});
        return permissionModel;
    }

    /**
     * 请求电话状态权限
     */
    public static PermissionModel getPhoneState() {
        PermissionModel permissionModel = new PermissionModel();
        // Same permission as the READ_PHONE_STATE enum case, but the refusal text says login will
        // be limited.
        permissionModel.setPermissionRefuseStr("您拒绝了手机权限请求！登录将受到限制");
        permissionModel.setPermissionNeverAskAgainStr("您拒绝了手机权限请求，将不能使用手机权限相关的所有功能，是否到设置界面修改权限？");
        permissionModel.setPermissionStrs(new String[]{Manifest.permission.READ_PHONE_STATE});
        return permissionModel;
    }
}

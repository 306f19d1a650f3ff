package com.norbeto.tourism.util.permission;

/**
 * Holds one permission request: the Manifest permission strings to ask for together, the toast
 * text for a refusal that can be asked again, and the dialog text for when the user chose never
 * ask again. The fields are package-private, and PermissionDataUtils reads permissionStrs and
 * permissionNeverAskAgainStr directly.
 */
public class PermissionModel{
    /**
     * 所有权限
     */
    String[] permissionStrs;
    /**
     * 用户权限被拒绝时提示的语句
     */
    String permissionRefuseStr;
    /**
     * 用户点击了不再询问时的提示语句
     */
    String permissionNeverAskAgainStr;

    public PermissionModel() {

    }

    /**
     * Stores the given array reference as is, so later changes to that array also change this
     * model's request.
     */
    public PermissionModel(String[] permissionStrs, String permissionRefuseStr, String permissionNeverAskAgainStr) {
        this.permissionStrs = permissionStrs;
        this.permissionRefuseStr = permissionRefuseStr;
        this.permissionNeverAskAgainStr = permissionNeverAskAgainStr;
    }

    public String[] getPermissionStrs() {
        return permissionStrs;
    }

    public void setPermissionStrs(String[] permissionStrs) {
        this.permissionStrs = permissionStrs;
    }

    public String getPermissionRefuseStr() {
        return permissionRefuseStr;
    }

    public void setPermissionRefuseStr(String permissionRefuseStr) {
        this.permissionRefuseStr = permissionRefuseStr;
    }

    public String getPermissionNeverAskAgainStr() {
        return permissionNeverAskAgainStr;
    }

    public void setPermissionNeverAskAgainStr(String permissionNeverAskAgainStr) {
        this.permissionNeverAskAgainStr = permissionNeverAskAgainStr;
    }
}

/*
 * Receives the result of requestStorageAndPhonePermissions and forwards final results to the
 * caller's optional callback. When onPermissionsGranted reports a denial, it picks a refusal
 * message based on the permissions it was given. It shows that message in a refusal dialog stored
 * in PermissionGuide and wired to StorageRefuseCallback for retry or dismissal.
 */
package com.lanmelor;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.hz.wzsdk.core.api.DialogApi;

import java.util.List;

/**
 * Class:存储权限申请结果异步回调
 */
public class StoragePermissionCallback implements PermissionResultCallback {

    public final PermissionCallback callback;
    public final Activity activity;

    public StoragePermissionCallback(final PermissionCallback callback, final Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(List<String> permissions, boolean allGranted) {
        if (this.callback != null) {
            this.callback.onPermissionsResult(permissions, allGranted);
        }
    }

    @Override
    public void onPermissionsGranted(List<String> permissions, boolean deny) {
        // No dialog is shown unless deny is true.
        if (deny) {
            try {
                // The default is the phone-information message, and it is kept when no branch
                // below replaces it.
                String tips = "请打开获取手机信息权限，否则将无法使用此功能！";
                int targetSdkVersion = this.activity.getApplicationInfo().targetSdkVersion;
                // From target SDK R, a two-item list gets the combined file-and-phone message. A
                // list containing MANAGE_EXTERNAL_STORAGE gets the file message. Any other list
                // keeps the default.
                if (targetSdkVersion >= Build.VERSION_CODES.R) {
                    if (permissions.size() == 2) {
                        tips = "请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                    } else if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        tips = "请打开文件读写权限，否则将无法使用此功能！";
                    }
                } else {
                    // Below R, three items give the combined message. Two items without
                    // READ_PHONE_STATE give the file message, and two with it give the combined
                    // message. Any other list except exactly [READ_PHONE_STATE] gives the file
                    // message. For example, a single storage permission reaches the last branch
                    // and gets the file message, while [READ_PHONE_STATE] keeps the default.
                    if (permissions.size() == 3) {
                        tips = "请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                    } else if (permissions.size() == 2 && !permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                        tips = "请打开文件读写权限，否则将无法使用此功能！";
                    } else if (permissions.size() == 2) {
                        tips = "请打开文件读写权限和获取手机信息权限，否则将无法使用此功能！";
                    } else if (permissions.size() != 1 || !permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                        tips = "请打开文件读写权限，否则将无法使用此功能！";
                    }
                }

                // An exception while showing is printed, and the shared slot then keeps its
                // previous dialog.
                PermissionGuide.setRefuseDialog(DialogApi.getInstance().showPermissionRefuseDialog(this.activity, tips, new StorageRefuseCallback(this, permissions)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

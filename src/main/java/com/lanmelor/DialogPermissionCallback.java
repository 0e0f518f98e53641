/*
 * Receives the result of a request made by requestPermissionsWithDialog and forwards final results
 * to the caller's optional callback. When onPermissionsGranted is called, it shows a refusal
 * dialog with the caller's tips whatever the deny flag says. It stores that dialog in
 * PermissionGuide's shared slot so the grant listener can dismiss it after a retry.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

/**
 * Class:权限申请异步回调
 */
public class DialogPermissionCallback implements PermissionResultCallback {

    public final PermissionCallback callback;
    public final Activity activity;
    public final String tips;

    public DialogPermissionCallback(final PermissionCallback callback, final Activity activity, final String tips) {
        this.callback = callback;
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onPermissionsResult(List<String> permissions, boolean allGranted) {
        if (this.callback != null) {
            this.callback.onPermissionsResult(permissions, allGranted);
        }
    }

    @Override
    public void onPermissionsGranted(List<String> permissions, boolean deny) {
        // Any exception while showing the dialog is printed and swallowed, and the shared slot
        // then keeps whatever dialog it held before.
        try {
            PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback = new DialogRefuseCallback(this, permissions);
            PermissionGuide.setRefuseDialog(DialogApi.getInstance().showPermissionRefuseDialog(this.activity, this.tips, true, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

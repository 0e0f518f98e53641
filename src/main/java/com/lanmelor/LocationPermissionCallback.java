/*
 * Receives the result of the location request started by requestLocationPermission, which shows a
 * description dialog before asking. A final result closes that description dialog and is forwarded
 * to the caller's optional callback. When onPermissionsGranted is called, it shows a refusal
 * dialog with the caller's tips and stores it in PermissionGuide, so LocationGrantListener can
 * later close both dialogs.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.ui.dialog.LocationPermissionDescDialog;

import java.util.List;

/**
 * Class:位置信息权限申请结果异步回调
 */
public class LocationPermissionCallback implements PermissionResultCallback {

    /**
     * This is the description dialog opened before the request. It is dismissed here when a result
     * arrives, or by LocationGrantListener after a granted retry.
     */
    public final LocationPermissionDescDialog dialog;
    public final PermissionCallback callback;
    public final Activity activity;
    public final String tips;

    public LocationPermissionCallback(final LocationPermissionDescDialog dialog,
                                      final PermissionCallback callback,
                                      final Activity activity, final String tips) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onPermissionsResult(List<String> permissions, boolean allGranted) {
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onPermissionsResult(permissions, allGranted);
        }
    }

    @Override
    public void onPermissionsGranted(final List<String> permissions, boolean deny) {

        try {
            // The refusal dialog is shown regardless of the deny flag. An exception is only
            // printed, leaving the shared slot unchanged.
            PermissionGuide.setRefuseDialog(DialogApi.getInstance().showPermissionRefuseDialog(this.activity, this.tips, true, new LocationRefuseCallback(this, permissions)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

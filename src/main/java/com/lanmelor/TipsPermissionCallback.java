/*
 * Receives results for requestPermissionsWithTips and forwards final results to the caller's
 * optional callback. Only when onPermissionsGranted reports a denial does it show a refusal dialog
 * with the caller's tips. It stores that dialog in PermissionGuide and attaches a
 * TipsRefuseCallback.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.core.api.DialogApi;

import java.util.List;

public class TipsPermissionCallback implements PermissionResultCallback {

    public final PermissionCallback callback;
    public final Activity activity;
    public final String tips;

    public TipsPermissionCallback(final PermissionCallback callback, final Activity activity, final String tips) {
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
        if (deny) {
            try {
                // Any exception while showing is printed and swallowed, leaving the shared slot
                // unchanged.
                PermissionGuide.setRefuseDialog(DialogApi.getInstance().showPermissionRefuseDialog(this.activity, this.tips, new TipsRefuseCallback(this, permissions)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

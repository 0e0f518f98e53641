/*
 * Handles the buttons of the storage refusal dialog. Ignore closes the shared refusal dialog.
 * Confer re-requests the same permissions through PermissionChecker.requestAgain with a
 * StorageGrantListener, which reports a grant back to the original caller.
 */
package com.lanmelor;

import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

/**
 * Class:存储权限申请拒绝回调
 */
public class StorageRefuseCallback implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback {

    public final StoragePermissionCallback parent;
    public final List permissions;

    public StorageRefuseCallback(final StoragePermissionCallback parent, final List permissions) {
        this.parent = parent;
        this.permissions = permissions;
    }

    @Override
    public void onIgnore() {
        PermissionGuide.getRefuseDialog().dismiss();
    }

    @Override
    public void onConfer() {
        PermissionChecker.requestAgain(this.parent.activity, this.permissions, new StorageGrantListener(this));
    }
}

/*
 * Reacts to the buttons of the general refusal dialog. Ignoring does nothing. Conferring asks
 * PermissionChecker to request the same permissions again and hands the outcome to a
 * DialogGrantListener built around this callback.
 */
package com.lanmelor;

import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

/**
 * Class:拒绝回调
 */
public class DialogRefuseCallback implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback {

    public final DialogPermissionCallback parent;
    public final List permissions;

    public DialogRefuseCallback(final DialogPermissionCallback parent, final List permissions) {
        this.parent = parent;
        this.permissions = permissions;
    }

    @Override
    public void onIgnore() {}

    @Override
    public void onConfer() {
        PermissionChecker.requestAgain(this.parent.activity, this.permissions, new DialogGrantListener(this));
    }
}

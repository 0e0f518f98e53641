/*
 * Handles the buttons of the tips refusal dialog. Confer asks PermissionChecker to request the
 * same permissions again with a TipsGrantListener. Ignore dismisses the dialog through the shared
 * slot in PermissionGuide.
 */
package com.lanmelor;

import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

/**
 * Class:申请拒绝回调
 */
public class TipsRefuseCallback implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback{

    public final TipsPermissionCallback parent;
    public final List permissions;

    public TipsRefuseCallback(final TipsPermissionCallback parent, final List permissions) {
        this.parent = parent;
        this.permissions = permissions;
    }


    @Override
    public void onConfer() {
        PermissionChecker.requestAgain(this.parent.activity, this.permissions, new TipsGrantListener(this));
    }

    @Override
    public void onIgnore() {
        PermissionGuide.getRefuseDialog().dismiss();
    }
}

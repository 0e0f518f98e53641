/*
 * Handles the refusal dialog of the location flow. Ignore does nothing, and confer re-requests the
 * same permissions with a LocationGrantListener, which reaches the description dialog and caller
 * callback through parent.
 */
package com.lanmelor;

import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.List;

public class LocationRefuseCallback implements PermissionRefuseDialog.OnPermissionRefuseDialogCallback {

    public final LocationPermissionCallback parent;
    public final List permissions;

    public LocationRefuseCallback(final LocationPermissionCallback parent, final List permissions) {
        this.parent = parent;
        this.permissions = permissions;
    }

    @Override
    public void onIgnore() {}

    @Override
    public void onConfer() {
        PermissionChecker.requestAgain(parent.activity, this.permissions, new LocationGrantListener(this));
    }
}

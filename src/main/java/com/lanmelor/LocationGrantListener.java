/*
 * Completes a location permission retry. On grant, it closes the location description dialog held
 * by the parent callback and the shared refusal dialog, then reports the permissions as granted to
 * the optional caller callback.
 */
package com.lanmelor;

public class LocationGrantListener implements PermissionGrantListener {

    public final LocationRefuseCallback refuseCallback;

    public LocationGrantListener(LocationRefuseCallback refuseCallback) {
        this.refuseCallback = refuseCallback;
    }

    @Override
    public void onGranted() {
        this.refuseCallback.parent.dialog.dismiss();
        PermissionGuide.getRefuseDialog().dismiss();
        if (refuseCallback.parent.callback != null) {
            refuseCallback.parent.callback.onPermissionsResult(this.refuseCallback.permissions, true);
        }
    }

    @Override
    public void onDismiss() {

    }
}

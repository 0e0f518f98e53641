/*
 * Completes a retry from the tips refusal dialog. On grant, it closes the shared refusal dialog
 * and reports the retried permissions as all granted to the caller's optional callback.
 */
package com.lanmelor;

public class TipsGrantListener implements PermissionGrantListener {

    public final TipsRefuseCallback refuseCallback;

    public TipsGrantListener(TipsRefuseCallback refuseCallback) {
        this.refuseCallback = refuseCallback;
    }

    @Override
    public void onGranted() {
        PermissionGuide.getRefuseDialog().dismiss();
        if (this.refuseCallback.parent.callback != null) {
            this.refuseCallback.parent.callback.onPermissionsResult(this.refuseCallback.permissions, true);
        }
    }

    @Override
    public void onDismiss() {

    }
}

package com.lanmelor;

import android.content.DialogInterface;

public class OwnerDismissListener implements DialogInterface.OnDismissListener {
    public final BaseDialogFragment owner;

    public OwnerDismissListener(BaseDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    @LintSuppress("SyntheticAccessor")
    public void onDismiss(DialogInterface dialog) {
        // Forwards only while the owner still has a dialog, passing that dialog rather than the
        // argument.
        if (BaseDialogFragment.dialogOf(owner) != null) {
            owner.onDismiss(BaseDialogFragment.dialogOf(owner));
        }
    }
}

/*
 * Forwards a dialog's dismissal to the owning DialogFragment's onDismiss with the fragment's
 * current dialog. Does nothing once the fragment has no dialog.
 */
package com.lanmelor;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public class OwnerDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment owner;

    public OwnerDismissListener(DialogFragment owner) {
        this.owner = owner;
    }
    @Override
    @LintSuppress("SyntheticAccessor")
    public void onDismiss(DialogInterface dialog) {
        if (owner.getDialog() != null) {
            owner.onDismiss(owner.getDialog());
        }
    }
}

package com.lanmelor;

import android.view.View;

/** The positive button of a ConfirmDialog: its action gets the dialog and the button; without one the dialog closes. */
public class PositiveClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public PositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onDialogAction(dialog, v);
        } else {
            dialog.dismiss();
        }
    }
}

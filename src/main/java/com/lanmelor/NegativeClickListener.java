package com.lanmelor;

import android.view.View;

/** The negative button of a ConfirmDialog: its action gets the dialog and the button; without one the dialog closes. */
public class NegativeClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public NegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onDialogAction(dialog, v);
        } else {
            dialog.dismiss();
        }
    }
}

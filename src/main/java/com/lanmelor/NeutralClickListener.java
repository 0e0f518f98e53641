package com.lanmelor;

import android.view.View;

/** The neutral button of a ConfirmDialog: its action gets the dialog and the button; without one the dialog closes. */
public class NeutralClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public NeutralClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.neutralListener != null) {
            dialog.neutralListener.onDialogAction(dialog, v);
        } else {
            dialog.dismiss();
        }
    }
}

package com.lanmelor;

import android.content.DialogInterface;

/** The debug dialog's close button: closes the dialog. */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

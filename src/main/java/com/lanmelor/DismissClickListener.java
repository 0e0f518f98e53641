/*
 * A click listener that dismisses the owner of the PayMenuPopup it was built with.
 */
package com.lanmelor;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final PayMenuPopup dialog;

    public DismissClickListener(PayMenuPopup dialog, PayPopup payPopup) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.owner.dismiss();
    }
}

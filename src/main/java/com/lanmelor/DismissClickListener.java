package com.lanmelor;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final PayMenuPopup dialog;

    public DismissClickListener(PayMenuPopup v, PayPopup payPopup) {
        this.dialog = v;
    }

    @Override
    public void onClick(View view) {
        dialog.owner.dismiss();
    }
}

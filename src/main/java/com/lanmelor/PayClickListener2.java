package com.lanmelor;

import android.view.View;

/** Clicks that the voice pay panel hands out (its close icon): the pay popup closes. */
public class PayClickListener2 implements View.OnClickListener {
    public final PayPopup popup;

    public PayClickListener2(PayPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

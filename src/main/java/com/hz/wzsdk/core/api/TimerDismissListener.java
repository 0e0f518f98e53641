/*
 * Ties every dismissal of a timer bonus dialog to DialogApi.showChap, which may count the dialog
 * and show an interstitial.
 */
package com.hz.wzsdk.core.api;

import android.content.DialogInterface;

public class TimerDismissListener implements DialogInterface.OnDismissListener {
    public final TimerBonusCallback outer;

    public TimerDismissListener(TimerBonusCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        outer.dialogApi.showChap(outer.activity);
    }
}

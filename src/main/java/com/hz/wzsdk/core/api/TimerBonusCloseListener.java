/*
 * Closing a timer bonus dialog reports onSkip, records the close stat for types 1 and 2, and
 * dismisses the dialog, which through TimerDismissListener may lead to an interstitial from
 * showChap.
 */
package com.hz.wzsdk.core.api;

import android.view.View;

import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;

public class TimerBonusCloseListener implements View.OnClickListener {
    public final TimerBonusCallback outer;
    public final BonusBaseDialog dialog;

    public TimerBonusCloseListener(
            TimerBonusCallback outer,
            BonusBaseDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (outer.callback != null) {
            outer.callback.onSkip();
        }
        if (outer.type == 2 || outer.type == 1) {
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.TIME_GIFT_CLOSE.key, "");
        }
        dialog.dismiss();
    }
}

/*
 * Closing a task bonus dialog reports onSkip when a callback exists and then always dismisses the
 * dialog; no reward is claimed on this path.
 */
package com.hz.wzsdk.core.api;

import android.view.View;

import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;

public class TaskBonusCloseListener implements View.OnClickListener {
    public final TaskBonusCallback outer;
    public final BonusBaseDialog dialog;

    public TaskBonusCloseListener(
            TaskBonusCallback outer,
            BonusBaseDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (outer.callback != null) {
            outer.callback.onSkip();
        }
        dialog.dismiss();
    }
}

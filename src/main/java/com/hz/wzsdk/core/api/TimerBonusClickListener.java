/*
 * Runs the reward action for a timer bonus dialog click, with clicks on the same view within 3000
 * ms ignored. Unlike the task listener, the action type comes from the bean's precondition type,
 * and the caller's ad place is forwarded, so an empty one falls back to the in-app timer key.
 */
package com.hz.wzsdk.core.api;

import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;

public class TimerBonusClickListener implements View.OnClickListener {
    public final TimerBonusCallback outer;
    public final BonusInfoBean bean;
    public final BonusBaseDialog dialog;

    public TimerBonusClickListener(
            TimerBonusCallback outer,
            BonusInfoBean bean,
            BonusBaseDialog dialog) {
        this.outer = outer;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v, 3000L)) {
            return;
        }
        DialogApi.doBonusAction(
                outer.dialogApi,
                outer.activity,
                bean.getPreCondType(),
                bean.getRewardSign(),
                outer.adParams,
                new TimerBonusActionHandler(this));
    }
}

/*
 * Runs the reward action when a task bonus dialog's button is clicked and hands the result to a
 * TaskBonusActionHandler.
 */
package com.hz.wzsdk.core.api;

import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;

public class TaskBonusClickListener implements View.OnClickListener {
    public final TaskBonusCallback outer;
    public final BonusInfoBean bean;
    public final BonusBaseDialog dialog;

    public TaskBonusClickListener(
            TaskBonusCallback outer,
            BonusInfoBean bean,
            BonusBaseDialog dialog) {
        this.outer = outer;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 3000 ms of the previous one on this view are ignored, so one tap cannot
        // start two actions.
        if (ClickUtils.isFastDoubleClick(v, 3000L)) {
            return;
        }
        // The action type comes from the view's Integer tag, and adParams is empty, so a video
        // action uses the in-app timer ad place.
        DialogApi.doBonusAction(
                outer.dialogApi,
                outer.activity,
                (Integer) v.getTag(),
                bean.getRewardSign(),
                "",
                new TaskBonusActionHandler(this)
        );
    }
}

package com.hz.wzsdk.ui.ui.dialog.impulse;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * The impulse stage reached today: its target, what is left to the next stage, and the award.
 */
public class ImpulseStageDialog extends BaseDialog {

    public ImpulseStageDialog(Activity activity, String targetAmount, String gapToNext, String awardAmount) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "冲刺奖励",
                "已完成 " + targetAmount + " 元目标，奖励 " + awardAmount + " 元；距下一阶段还差 " + gapToNext + " 元");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

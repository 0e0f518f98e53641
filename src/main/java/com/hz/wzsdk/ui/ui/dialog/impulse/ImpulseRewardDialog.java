package com.hz.wzsdk.ui.ui.dialog.impulse;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * Yesterday's impulse reward: the target reached and the award paid.
 */
public class ImpulseRewardDialog extends BaseDialog {

    public ImpulseRewardDialog(Activity activity, String targetAmount, String awardAmount) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "昨日冲刺奖励",
                "昨日收益达到 " + targetAmount + " 元，获得奖励 " + awardAmount + " 元");
        DialogViews.buttons(card, "开心收下")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

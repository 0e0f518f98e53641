package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Explains the income of the apps being played (the tip above the home page's playing list).
 */
public class PlayingIncomeTipDialog extends BaseDialog {

    public PlayingIncomeTipDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "在玩收益",
                "试玩中的应用完成任务后发放奖励，奖励到账后可在资产明细中查看。");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

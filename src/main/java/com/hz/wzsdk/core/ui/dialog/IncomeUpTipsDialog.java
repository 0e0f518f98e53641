package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Tells how to raise one's income (watch the videos of the tasks).
 */
public class IncomeUpTipsDialog extends BaseDialog {

    public IncomeUpTipsDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "提升收益", "完成每日任务、观看视频即可获得更多奖励。");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

package com.hz.wzsdk.ui.ui.dialog.impulse;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.DialogViews;

/**
 * Tells about the impulse activity: reach the day's earning targets to get extra rewards.
 */
public class ImpulseNoticeDialog extends BaseDialog {

    public ImpulseNoticeDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "冲刺奖励", "今日收益达到目标即可额外获得冲刺奖励");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Warns the user of fraud on first entry to the home page (rewards are never paid for a fee).
 */
public class FraudTipsDialog extends BaseDialog {

    public FraudTipsDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "防骗提示",
                "平台奖励均免费发放，不会以任何名义向您收取费用，请勿相信刷单、代充等要求转账的信息。");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

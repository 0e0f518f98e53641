package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Tells the user that the money was put into the balance (it can be withdrawn from there).
 */
public class WithdrawalToBalanceDialog extends BaseDialog {

    public WithdrawalToBalanceDialog(Activity activity) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "已存入余额", "奖励已存入您的余额，可随时在提现页面提现。");
        DialogViews.buttons(card, "我知道了")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.85);
    }
}

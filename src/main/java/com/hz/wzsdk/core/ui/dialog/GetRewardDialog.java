package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Tells the user a reward was credited: "+value" gold (currency type 1) or yuan.
 */
public class GetRewardDialog extends BaseDialog {

    public GetRewardDialog(Activity activity, String value, int currencyType) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, "恭喜获得", "+" + value + (currencyType == 1 ? "金币" : "元"));
        DialogViews.buttons(card, "开心收下")[0].setOnClickListener(DialogViews.dismiss(this));
        setContentView(card);
        setWindowParams(android.view.Gravity.CENTER, 0.8);
    }
}

package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;

/**
 * The withdrawal-success popup (see EarnWithdrawalSuccessDialog) with its own description line.
 */
public class WithdrawalSuccessDialog extends EarnWithdrawalSuccessDialog {
    private final String desc;

    public WithdrawalSuccessDialog(Activity activity, String amount, String fee, String desc) {
        super(activity, amount, fee);
        this.desc = desc;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (withdrawalDesc != null && desc != null) {
            withdrawalDesc.setText(desc);
        }
    }
}

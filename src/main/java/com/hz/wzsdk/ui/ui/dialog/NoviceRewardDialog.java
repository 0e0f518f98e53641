package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

/**
 * Shows a newcomer task's reward (currency type 2 is money, else gold) with a button to claim it;
 * the caller dismisses it once the claim went through.
 */
public class NoviceRewardDialog extends BaseDialog {

    public interface RewardClaimListener {
        void onClaim();
    }

    public NoviceRewardDialog(Activity activity, String rewardAmount, int currencyType, final RewardClaimListener listener) {
        super(activity);
        setContentView(R.layout.dialog_newer_reward);
        setWindowLayout(Gravity.CENTER, 0.85);
        MultipleTextView value = findViewById(R.id.tv_reward_value);
        value.setContentText(rewardAmount + (currencyType == 2 ? "元" : "金币"));
        findViewById(R.id.tv_get).setOnClickListener(v -> listener.onClaim());
    }
}

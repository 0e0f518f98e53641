package com.lanmelor;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asked when the user leaves a reading task early: how many articles are left (count) for the
 * reward (rewardText); confirm leaves, cancel keeps reading.
 */
public class RewardDialog {
    private final AlertDialog.Builder builder;

    public RewardDialog(Activity activity, String count, String rewardText, String tip, ConfirmListener listener) {
        builder = new AlertDialog.Builder(activity)
                .setTitle(rewardText)
                .setMessage(tip)
                .setPositiveButton("继续阅读", (dialog, which) -> listener.onCancel())
                .setNegativeButton("退出", (dialog, which) -> listener.onConfirm());
    }

    public void show() {
        builder.show();
    }
}

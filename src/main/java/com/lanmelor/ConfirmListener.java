package com.lanmelor;

/** Answer to a RewardDialog: leave (confirm) or stay (cancel). */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}

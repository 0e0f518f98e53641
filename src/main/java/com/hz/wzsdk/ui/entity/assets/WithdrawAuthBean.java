package com.hz.wzsdk.ui.entity.assets;

/**
 * The answer of the payout-account check before a fission withdrawal: actionType 1 lets the
 * withdrawal go on, any other asks the user to authorise the account of payType first.
 */
public class WithdrawAuthBean {
    private int actionType;
    private int payType;
    public int getActionType() { return actionType; }
    public int getPayType() { return payType; }
}

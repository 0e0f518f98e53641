package com.hz.wzsdk.core.entity.assets;

/**
 * The amount a task withdrawal paid, as shown.
 */
public class WithdrawalResultBean {
    private String showAmount;

    public String getShowAmount() {
        return showAmount;
    }
}

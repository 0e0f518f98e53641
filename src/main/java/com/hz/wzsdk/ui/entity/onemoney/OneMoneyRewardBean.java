package com.hz.wzsdk.ui.entity.onemoney;

/**
 * The result of a one-yuan withdrawal application: the amount and the state message.
 */
public class OneMoneyRewardBean {
    private String amount;
    private String desc;

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }
}

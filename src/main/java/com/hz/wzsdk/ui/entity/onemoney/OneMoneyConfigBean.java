package com.hz.wzsdk.ui.entity.onemoney;

/**
 * The one-yuan withdrawal settings: the amount paid out, the task earnings needed first
 * (taskMinAmount), what the user has earned from tasks so far, whether it was already taken
 * (status 1) and the rule text.
 */
public class OneMoneyConfigBean {
    private String withdrawAmount;
    private String taskMinAmount;
    private String taskAmount;
    private int status;
    private String rule;

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getTaskMinAmount() {
        return taskMinAmount;
    }

    public String getTaskAmount() {
        return taskAmount;
    }

    public boolean isWithdrawn() {
        return status == 1;
    }

    public String getRule() {
        return rule;
    }
}

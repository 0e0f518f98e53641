package com.hz.wzsdk.ui.entity.onemoney;

/**
 * The one-yuan withdrawal settings: the smallest task amount that counts.
 */
public class OneMoneyConfigBean {
    private String taskMinAmount;

    public String getTaskMinAmount() {
        return taskMinAmount;
    }
}

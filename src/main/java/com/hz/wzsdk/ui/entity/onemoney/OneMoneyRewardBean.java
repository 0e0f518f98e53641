package com.hz.wzsdk.ui.entity.onemoney;

/**
 * The result of a one-yuan withdrawal application.
 */
public class OneMoneyRewardBean {
}

package com.hz.wzsdk.core.entity.value;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class UserValueRewardBean {
    private int gold;
    public int getGold() { return gold; }
}

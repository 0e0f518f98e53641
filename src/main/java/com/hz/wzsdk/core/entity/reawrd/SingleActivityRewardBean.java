package com.hz.wzsdk.core.entity.reawrd;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class SingleActivityRewardBean {
    private int enable;
    private String gold;
    public int getEnable() { return enable; }
    public String getGold() { return gold; }
}

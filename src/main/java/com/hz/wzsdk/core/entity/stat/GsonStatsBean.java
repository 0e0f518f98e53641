package com.hz.wzsdk.core.entity.stat;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class GsonStatsBean {
    private String stats;
    public void setStats(String stats) { this.stats = stats; }
}

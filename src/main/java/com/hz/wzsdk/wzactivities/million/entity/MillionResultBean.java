package com.hz.wzsdk.wzactivities.million.entity;

/**
 * The jackpot's answers: whether it is open (enable > 0) and the gold a draw paid.
 */
public class MillionResultBean {
    private int enable;
    private int gold;

    public int getEnable() {
        return enable;
    }

    public int getGold() {
        return gold;
    }
}

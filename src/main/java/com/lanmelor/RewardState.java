package com.lanmelor;

/** Counters of the double red packet's reward chain; a new chain starts them at 0. */
public class RewardState {
    private static final RewardState INSTANCE = new RewardState();

    public int doubleCount;
    public int rewardCount;

    public static RewardState getInstance() {
        return INSTANCE;
    }
}

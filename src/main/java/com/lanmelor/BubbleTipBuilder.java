package com.lanmelor;

/** Holds a new bubble tip while its callers set it up through BubbleTip's setters. */
public class BubbleTipBuilder {
    public final BubbleTip tip;

    public BubbleTipBuilder(ShowRunnable showRunnable) {
        tip = new BubbleTip(showRunnable);
    }
}

package com.hz.wzsdk.ui.entity.assets;

/**
 * The gold exchange settings: gold per yuan (excRate) and the smallest exchange, of which every
 * exchange is a multiple (minExcGold).
 */
public class ExchangeConfigBean {
    private float excRate;
    private int minExcGold;
    public float getExcRate() { return excRate; }
    public int getMinExcGold() { return minExcGold; }
}

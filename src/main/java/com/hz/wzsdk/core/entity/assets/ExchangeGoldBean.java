package com.hz.wzsdk.core.entity.assets;

/**
 * The result of exchanging gold for cash: the gold taken and the cash it gave, as shown.
 */
public class ExchangeGoldBean {
    private int gold;
    private String showAmount;
    public int getGold() { return gold; }
    public String getShowAmount() { return showAmount; }
}

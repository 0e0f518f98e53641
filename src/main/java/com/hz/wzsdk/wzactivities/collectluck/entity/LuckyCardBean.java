package com.hz.wzsdk.wzactivities.collectluck.entity;

/** One of the five lucky cards (ids 1 to 5) and how many of it the user holds. */
public class LuckyCardBean {
    private int cardId;
    private int collectNum;

    public LuckyCardBean(int cardId, int collectNum) {
        this.cardId = cardId;
        this.collectNum = collectNum;
    }

    public int getCardId() {
        return cardId;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }
}

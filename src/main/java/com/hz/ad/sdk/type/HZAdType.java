package com.hz.ad.sdk.type;

/**
 * The ad formats of the hz ad layer, with the numeric type ids the ad backend and the ad stats use
 * (the same ids as StatsRequest's TYPE_* constants).
 */
public enum HZAdType {
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    SPLASH(3),
    BANNER(4),
    INTERSTITIAL(5),
    FEED(6),
    DRAW(7),
    PATCH(8);

    private final int index;

    HZAdType(int index) {
        this.index = index;
    }

    public int indexOf() {
        return index;
    }
}

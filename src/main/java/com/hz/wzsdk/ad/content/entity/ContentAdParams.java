package com.hz.wzsdk.ad.content.entity;

import java.util.Map;

/**
 * The content ads' bidding params of one request round (ApiService3.fetchAds reply, kept by
 * AdConfigManager.saveAdParams): each content network's base price and price ratio (keyed by
 * ContentNetwork index) and the time after a lost bid when a network bids its full price again.
 */
public class ContentAdParams {
    private Map<String, Double> prices;
    private Map<String, Double> ratios;
    private long bidRetryInterval;

    public Map<String, Double> getPrices() {
        return prices;
    }

    public Map<String, Double> getRatios() {
        return ratios;
    }

    public long getBidRetryInterval() {
        return bidRetryInterval;
    }
}

package com.lanmelor;

/**
 * Progress of each ad source (network placement) while a placement loads: bidding and waterfall
 * attempts, fills and failures, each with the source's HzAdInfo.
 */
public interface AdSourceListener {
    void onAdSourceBiddingAttempt(HzAdInfo adInfo);

    void onAdSourceBiddingFilled(HzAdInfo adInfo);

    void onAdSourceBiddingFail(HzAdInfo adInfo, AdErrorInfo error);

    void onAdSourceAttempt(HzAdInfo adInfo);

    void onAdSourceLoadFilled(HzAdInfo adInfo);

    void onAdSourceLoadFail(HzAdInfo adInfo, AdErrorInfo error);
}

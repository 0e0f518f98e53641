package com.lanmelor;

import java.util.List;

/**
 * Result of a feed ad request (AdSourceProxy and the feed adapters it picks): the loaded ads or the
 * error. TopOnFeedAd and GroMoreFeedAd report under their own names, which lead to these two.
 */
public interface FeedAdListener2 {
    void onAdLoaded(List<AdItem2> ads);

    void onAdError(AdErrorInfo error);

    default void onAdLoadFail(AdErrorInfo error) {
        onAdError(error);
    }

    default void onLoaded(List<AdItem2> ads) {
        onAdLoaded(ads);
    }

    default void onLoadFailed(AdErrorInfo error) {
        onAdError(error);
    }
}

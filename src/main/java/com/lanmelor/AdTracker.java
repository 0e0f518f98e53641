package com.lanmelor;

import com.anythink.core.api.ATAdInfo;

/**
 * Tracks the ads the mediation shows: each show's eCPM goes into the device's recent-eCPM window
 * (RootDetector), which the behaviour risk check of natural users reads.
 */
public interface AdTracker {

    /** A full-screen ad (reward video, interstitial, splash) started showing. */
    static void trackShow(Object ad, ATAdInfo info) {
        if (info != null) {
            RootDetector.appendAdEcpm(info.getEcpm());
        }
    }

    /** A native (feed) ad was seen. */
    static void trackImpression(Object ad, ATAdInfo info) {
        trackShow(ad, info);
    }

    /** A banner showed or refreshed. */
    static void trackAd(Object ad, ATAdInfo info) {
        trackShow(ad, info);
    }
}

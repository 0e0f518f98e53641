// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.api.unifiedfeed;

import com.lanmelor.FeedAdInfo;

/** Told when a unified feed ad is ready (the app then sets its views) or failed. */
public interface SAUnifiedFeedAdLoadListener {
    void onError(int code, String message);

    void onResponse(FeedAdInfo ad);
}

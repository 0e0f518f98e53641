// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.api.stream;

import com.lanmelor.StreamAdState;

/** Told when a stream (pre-roll video) ad is ready or failed. */
public interface SAStreamAdLoadListener {
    void onError(int code, String message);

    void onResponse(StreamAdState ad);
}

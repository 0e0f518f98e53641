// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);

    void onError(int errorCode, String errorMsg);

    void onResourceLoad();
}

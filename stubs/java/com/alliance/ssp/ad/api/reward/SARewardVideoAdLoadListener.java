// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    void onError(int errorCode, String errorMsg);
}

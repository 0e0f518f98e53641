// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onError(int errorCode, String errorMsg);
}

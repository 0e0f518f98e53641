// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import java.util.HashMap;

/** One ad object bound to an Activity; its loads answer "no fill" on the main thread. */
public class SAAllianceAd {
    public static final int NO_FILL = 100005;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    SAAllianceAd(Activity activity) {
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        MAIN.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, SAExpressFeedAdVideoListener videoListener, SAExpressFeedAdLoadListener listener) {
        MAIN.post(() -> listener.onError(NO_FILL, "no fill"));
    }

    public void showInterstitial(Activity activity) {
    }

    public void onActivityStop() {
    }

    public void notifyBiddingWin(float price, CurrencyEnum currency, AdnTypeEnum adnType, HashMap<String, Object> extra) {
    }

    public void notifyBiddingLose(float winnerPrice, CurrencyEnum currency, AdnTypeEnum adnType, LoseReasonEnum reason, HashMap<String, Object> extra) {
    }
}

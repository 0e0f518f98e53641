// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.CustomSourceRound;
import com.anythink.core.api.NoFill;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

import java.util.Map;

/**
 * An interstitial placement. Once ATSDK.init has run, a load tries the app's registered custom
 * interstitial adapters (CustomSourceRound); a filled one is shown through its adapter. Before init,
 * or when no source fills, the load ends in onInterstitialAdLoadFail (no fill).
 */
public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private CustomInterstitialAdapter filled;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender render) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    public void load() {
        final ATInterstitialExListener l = listener;
        filled = null;
        if (!ATSDK.isInited()) {
            if (l != null) {
                NoFill.post(() -> l.onInterstitialAdLoadFail(NoFill.error()));
            }
            return;
        }
        CustomSourceRound.run(context, placementId, CustomInterstitialAdapter.class, localExtra, sourceListener,
                new CustomSourceRound.Result<CustomInterstitialAdapter>() {
                    @Override
                    public void onFilled(CustomInterstitialAdapter adapter) {
                        filled = adapter;
                        if (l != null) {
                            l.onInterstitialAdLoaded();
                        }
                    }

                    @Override
                    public void onFailed(AdError error) {
                        if (l != null) {
                            l.onInterstitialAdLoadFail(error);
                        }
                    }
                });
    }

    public void show(android.app.Activity activity) {
        final CustomInterstitialAdapter ad = filled;
        final ATInterstitialExListener l = listener;
        if (ad == null || l == null) {
            return;
        }
        final ATAdInfo info = CustomSourceRound.adInfo(ad);
        ad.internalShow(activity, new CustomInterstitialEventListener() {
            @Override
            public void onInterstitialAdShow() {
                l.onInterstitialAdShow(info);
            }

            @Override
            public void onInterstitialAdClicked() {
                l.onInterstitialAdClicked(info);
            }

            @Override
            public void onInterstitialAdClose() {
                filled = null;
                l.onInterstitialAdClose(info);
            }

            @Override
            public void onInterstitialAdVideoStart() {
                l.onInterstitialAdVideoStart(info);
            }

            @Override
            public void onInterstitialAdVideoEnd() {
                l.onInterstitialAdVideoEnd(info);
            }

            @Override
            public void onInterstitialAdVideoError(String errorCode, String errorMsg) {
                l.onInterstitialAdVideoError(new AdError(errorCode, errorMsg));
            }
        });
    }

    public boolean isAdReady() {
        return filled != null && filled.isAdReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, isAdReady(), isAdReady() ? CustomSourceRound.adInfo(filled) : null);
    }
}

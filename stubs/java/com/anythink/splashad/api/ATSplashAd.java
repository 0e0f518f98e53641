// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.splashad.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.CustomSourceRound;
import com.anythink.core.api.NoFill;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.Map;

/**
 * A splash placement. Once ATSDK.init has run, a load tries the app's registered custom splash
 * adapters (CustomSourceRound); a filled one is shown in the given container through its adapter.
 * Before init, or when no source fills, the load ends in onNoAdError (no fill).
 */
public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private CustomSplashAdapter filled;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** With a fetch timeout (ms) and the default network's ad source config. */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchTimeout, String defaultAdSourceConfig) {
        this(context, placementId, listener);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    public void loadAd() {
        filled = null;
        if (!ATSDK.isInited()) {
            if (listener != null) {
                NoFill.post(() -> listener.onNoAdError(NoFill.error()));
            }
            return;
        }
        CustomSourceRound.run(context, placementId, CustomSplashAdapter.class, localExtra, sourceListener,
                new CustomSourceRound.Result<CustomSplashAdapter>() {
                    @Override
                    public void onFilled(CustomSplashAdapter adapter) {
                        filled = adapter;
                        if (listener != null) {
                            listener.onAdLoaded(false);
                        }
                    }

                    @Override
                    public void onFailed(AdError error) {
                        if (listener != null) {
                            listener.onNoAdError(error);
                        }
                    }
                });
    }

    public void show(android.app.Activity activity, android.view.ViewGroup container) {
        final CustomSplashAdapter ad = filled;
        if (ad == null || listener == null) {
            return;
        }
        final ATAdInfo info = CustomSourceRound.adInfo(ad);
        ad.internalShow(activity, container, new CustomSplashEventListener() {
            @Override
            public void onSplashAdShow() {
                listener.onAdShow(info);
            }

            @Override
            public void onSplashAdClicked() {
                listener.onAdClick(info);
            }

            @Override
            public void onSplashAdDismiss() {
                filled = null;
                listener.onAdDismiss(info, null);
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

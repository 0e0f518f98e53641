// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.CustomSourceRound;
import com.anythink.core.api.NoFill;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.Map;

/**
 * A native placement. Once ATSDK.init has run, a request tries the app's registered custom native
 * adapters (CustomSourceRound); the native ad of the one that fills is handed out once by
 * getNativeAd. Before init, or when no source fills, the request ends in onNativeAdLoadFail (no fill).
 */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private NativeAd filled;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    public void makeAdRequest() {
        if (!ATSDK.isInited()) {
            if (listener != null) {
                NoFill.post(() -> listener.onNativeAdLoadFail(NoFill.error()));
            }
            return;
        }
        CustomSourceRound.run(context, placementId, CustomNativeAdapter.class, localExtra, sourceListener,
                new CustomSourceRound.Result<CustomNativeAdapter>() {
                    @Override
                    public void onFilled(CustomNativeAdapter adapter) {
                        onFilled(adapter, null);
                    }

                    @Override
                    public void onFilled(CustomNativeAdapter adapter, BaseAd ad) {
                        if (!(ad instanceof CustomNativeAd)) {
                            onFailed(NoFill.error());
                            return;
                        }
                        filled = new NativeAd((CustomNativeAd) ad, CustomSourceRound.adInfo(adapter));
                        if (listener != null) {
                            listener.onNativeAdLoaded();
                        }
                    }

                    @Override
                    public void onFailed(AdError error) {
                        if (listener != null) {
                            listener.onNativeAdLoadFail(error);
                        }
                    }
                });
    }

    /** The filled ad, once: a later call gives null until the next request fills. */
    public NativeAd getNativeAd() {
        NativeAd ad = filled;
        filled = null;
        return ad;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, filled != null, filled != null ? filled.getAdInfo() : null);
    }
}

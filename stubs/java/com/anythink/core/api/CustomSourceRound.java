// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One load of a placement over the app's registered custom ad sources of one kind, in turn: a source
 * whose firm id the app filtered for the placement (ATSDK.setFilterNetworkFirmIdList) is not asked; a
 * source with real-time bidding bids, the others load; the first that fills wins, and with none the
 * load ends in no fill. TopOn's dashboard, which gives each source its parameters, is not part of the
 * stand-in, so every source gets empty server parameters; of it the stand-in keeps only the firm ids
 * of the app's custom networks. The ad info of a fill (adInfo) carries the source's firm id and the
 * price it bid, in yuan (a bid in RMB cents divided by 100).
 */
public final class CustomSourceRound<T extends ATBaseAdAdapter> {
    public interface Result<T> {
        void onFilled(T adapter);

        /** With the ad object the source handed back (a native source's ad), if any. */
        default void onFilled(T adapter, BaseAd ad) {
            onFilled(adapter);
        }

        void onFailed(AdError error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The network firm ids TopOn's dashboard gives the app's custom networks, by the adapter's network name. */
    private static final Map<String, Integer> CUSTOM_FIRM_IDS = java.util.Collections.singletonMap("Meishu", 18);
    /** The ad info of each adapter's last fill. */
    private static final Map<ATBaseAdAdapter, ATAdInfo> FILLS = new java.util.WeakHashMap<>();

    private final Context context;
    private final String placementId;
    private final Iterator<Map.Entry<T, ATCustomAdapterConfig>> sources;
    private final Map<String, Object> localExtra;
    private final ATAdSourceStatusListener status;
    private final Result<T> result;

    private CustomSourceRound(Context context, String placementId, Map<T, ATCustomAdapterConfig> sources, Map<String, Object> localExtra,
                              ATAdSourceStatusListener status, Result<T> result) {
        this.context = context;
        this.placementId = placementId;
        this.sources = sources.entrySet().iterator();
        this.localExtra = localExtra == null ? new HashMap<>() : localExtra;
        this.status = status;
        this.result = result;
    }

    public static <T extends ATBaseAdAdapter> void run(Context context, String placementId, Class<T> kind, Map<String, Object> localExtra,
                                                       ATAdSourceStatusListener status, Result<T> result) {
        CustomSourceRound<T> round = new CustomSourceRound<>(context, placementId, ATSDK.customSources(kind), localExtra, status, result);
        MAIN.post(round::next);
    }

    /** The ad info of the adapter's last fill (empty before it filled). */
    public static ATAdInfo adInfo(ATBaseAdAdapter adapter) {
        synchronized (FILLS) {
            ATAdInfo info = adapter == null ? null : FILLS.get(adapter);
            return info == null ? new ATAdInfo() : info;
        }
    }

    private void next() {
        if (!sources.hasNext()) {
            result.onFailed(NoFill.error());
            return;
        }
        Map.Entry<T, ATCustomAdapterConfig> source = sources.next();
        T adapter = source.getKey();
        ATAdInfo info = new ATAdInfo();
        info.networkFirmId = CUSTOM_FIRM_IDS.getOrDefault(adapter.getNetworkName(), 0);
        if (ATSDK.filters(placementId, info.networkFirmId)) {
            next();
            return;
        }
        boolean[] answered = {false};
        if (source.getValue().realTimeBidSwitch) {
            if (status != null) {
                status.onAdSourceBiddingAttempt(info);
            }
            boolean started = adapter.internalStartBiddingRequest(context, new HashMap<>(), localExtra, (bid, cached) -> MAIN.post(() -> {
                if (answered[0]) {
                    return;
                }
                answered[0] = true;
                if (bid.isSuccess) {
                    info.ecpm = bid.currency == ATAdConst.CURRENCY.RMB_CENT ? bid.price / 100 : bid.price;
                    filled(adapter, info);
                    if (status != null) {
                        status.onAdSourceBiddingFilled(info);
                    }
                    result.onFilled(adapter, cached);
                } else {
                    failed(info, new AdError("", bid.errorMsg), true);
                }
            }));
            if (!started && !answered[0]) {
                answered[0] = true;
                MAIN.post(() -> failed(info, new AdError("", "bidding request not started"), true));
            }
        } else {
            if (status != null) {
                status.onAdSourceAttempt(info);
            }
            adapter.internalLoad(context, new HashMap<>(), localExtra, new ATCustomLoadListener() {
                @Override
                public void onAdCacheLoaded(BaseAd... ads) {
                    MAIN.post(() -> {
                        if (!answered[0]) {
                            answered[0] = true;
                            filled(adapter, info);
                            if (status != null) {
                                status.onAdSourceLoadFilled(info);
                            }
                            result.onFilled(adapter, ads.length > 0 ? ads[0] : null);
                        }
                    });
                }

                @Override
                public void onAdLoadError(String errorCode, String errorMsg) {
                    MAIN.post(() -> {
                        if (!answered[0]) {
                            answered[0] = true;
                            failed(info, new AdError(errorCode, errorMsg), false);
                        }
                    });
                }
            });
        }
    }

    private static void filled(ATBaseAdAdapter adapter, ATAdInfo info) {
        synchronized (FILLS) {
            FILLS.put(adapter, info);
        }
    }

    private void failed(ATAdInfo info, AdError error, boolean bidding) {
        if (status != null) {
            if (bidding) {
                status.onAdSourceBiddingFail(info, error);
            } else {
                status.onAdSourceLoadFail(info, error);
            }
        }
        next();
    }
}

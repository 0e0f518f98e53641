// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.CustomSourceRound;
import com.anythink.core.api.NoFill;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A reward video placement. Once ATSDK.init has run, a load tries the app's registered custom reward
 * video adapters (CustomSourceRound); a filled one is shown through its adapter. Before init, or
 * when no source fills, the load ends in onRewardedVideoAdFailed (no fill).
 */
public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private CustomRewardVideoAdapter filled;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    public void load() {
        final ATRewardVideoListener l = listener;
        filled = null;
        if (!ATSDK.isInited()) {
            if (l != null) {
                NoFill.post(() -> l.onRewardedVideoAdFailed(NoFill.error()));
            }
            return;
        }
        CustomSourceRound.run(context, placementId, CustomRewardVideoAdapter.class, localExtra, sourceListener,
                new CustomSourceRound.Result<CustomRewardVideoAdapter>() {
                    @Override
                    public void onFilled(CustomRewardVideoAdapter adapter) {
                        filled = adapter;
                        if (l != null) {
                            l.onRewardedVideoAdLoaded();
                        }
                    }

                    @Override
                    public void onFailed(AdError error) {
                        if (l != null) {
                            l.onRewardedVideoAdFailed(error);
                        }
                    }
                });
    }

    public void show(android.app.Activity activity) {
        final CustomRewardVideoAdapter ad = filled;
        final ATRewardVideoListener l = listener;
        if (ad == null || l == null) {
            return;
        }
        final ATAdInfo info = CustomSourceRound.adInfo(ad);
        ad.internalShow(activity, new CustomRewardedVideoEventListener() {
            @Override
            public void onRewardedVideoAdPlayStart() {
                l.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                l.onRewardedVideoAdPlayEnd(info);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
                l.onRewardedVideoAdPlayFailed(new AdError(errorCode, errorMsg), info);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                filled = null;
                l.onRewardedVideoAdClosed(info);
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                l.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onReward() {
                l.onReward(info);
            }
        });
    }

    public boolean isAdReady() {
        return filled != null && filled.isAdReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, isAdReady(), isAdReady() ? CustomSourceRound.adInfo(filled) : null);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> caches = new ArrayList<>();
        if (isAdReady()) {
            caches.add(CustomSourceRound.adInfo(filled));
        }
        return caches;
    }
}

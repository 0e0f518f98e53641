// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.CustomSourceRound;
import com.anythink.core.api.NoFill;

import java.util.Map;

/**
 * A banner placement view. Once ATSDK.init has run, a load tries the app's registered custom banner
 * adapters (CustomSourceRound); the filled one's banner view goes into this view, and its show, click
 * and close reach the listener. Before init, or when no source fills, the load ends in onBannerFailed.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private CustomBannerAdapter filled;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void loadAd() {
        final ATBannerExListener l = listener;
        if (!ATSDK.isInited()) {
            if (l != null) {
                NoFill.post(() -> l.onBannerFailed(NoFill.error()));
            }
            return;
        }
        CustomSourceRound.run(getContext(), placementId, CustomBannerAdapter.class, localExtra, sourceListener,
                new CustomSourceRound.Result<CustomBannerAdapter>() {
                    @Override
                    public void onFilled(CustomBannerAdapter adapter) {
                        show(adapter, l);
                    }

                    @Override
                    public void onFailed(AdError error) {
                        if (l != null) {
                            l.onBannerFailed(error);
                        }
                    }
                });
    }

    private void show(CustomBannerAdapter adapter, ATBannerExListener l) {
        filled = adapter;
        final ATAdInfo info = CustomSourceRound.adInfo(adapter);
        adapter.setAdEventListener(new CustomBannerEventListener() {
            @Override
            public void onBannerAdShow() {
                if (l != null) {
                    l.onBannerShow(info);
                }
            }

            @Override
            public void onBannerAdClicked() {
                if (l != null) {
                    l.onBannerClicked(info);
                }
            }

            @Override
            public void onBannerAdClose() {
                removeAllViews();
                filled = null;
                if (l != null) {
                    l.onBannerClose(info);
                }
            }
        });
        if (l != null) {
            l.onBannerLoaded();
        }
        View banner = adapter.getBannerView();
        removeAllViews();
        if (banner != null) {
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        boolean ready = filled != null && filled.isAdReady();
        return new ATAdStatusInfo(false, ready, ready ? CustomSourceRound.adInfo(filled) : null);
    }

    public void destroy() {
        removeAllViews();
        filled = null;
    }
}

// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.NoFill;

import java.util.Map;

/** A banner placement view: every load ends in onBannerFailed (no fill), so it shows nothing. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void loadAd() {
        final ATBannerExListener l = listener;
        if (l != null) {
            NoFill.post(() -> l.onBannerFailed(NoFill.error()));
        }
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, false, null);
    }

    public void destroy() {
        removeAllViews();
    }
}

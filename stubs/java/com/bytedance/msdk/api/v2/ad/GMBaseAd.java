// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.GMAdEcpmInfo;

/** What every GroMore ad object answers: never ready, no bid. */
public abstract class GMBaseAd {
    public boolean isReady() {
        return false;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return null;
    }

    public void destroy() {
    }
}

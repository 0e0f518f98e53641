// Stand-in for the SAAlliance ad SDK's request queue (ad service, not rebuilt): every request answers "no fill".
package com.lanmelor;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.http.action.c;

public class AdNetwork {
    public static void request(c action) {
        if (action != null && action.callback != null) {
            ThreadPools3.getInstance().mainHandler.post(() -> action.callback.onError(SAAllianceAd.NO_FILL, "no fill"));
        }
    }
}

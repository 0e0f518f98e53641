// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.http.action;

import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.lanmelor.AdDataCallback;

/** The ad request of one slot; its answer goes to the callback. */
public class c extends BaseNetAction {
    public final SAAllianceAdParams params;
    public final String tag;
    public final String slotId;
    public final int index;
    public final AdDataCallback callback;
    public final Method method;

    public c(SAAllianceAdParams params, String tag, String slotId, int index, AdDataCallback callback, Method method) {
        this.params = params;
        this.tag = tag;
        this.slotId = slotId;
        this.index = index;
        this.callback = callback;
        this.method = method;
    }
}

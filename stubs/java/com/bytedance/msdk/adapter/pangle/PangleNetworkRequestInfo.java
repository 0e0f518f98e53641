// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.adapter.pangle;

/** A Pangle app id and slot id for a splash fallback request. */
public class PangleNetworkRequestInfo {
    public final String appId;
    public final String slotId;

    public PangleNetworkRequestInfo(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }
}

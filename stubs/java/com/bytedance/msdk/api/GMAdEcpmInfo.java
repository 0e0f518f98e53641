// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api;

/** The winning (or best cached) bid of a GroMore ad. */
public class GMAdEcpmInfo {
    private final String platformName;
    private final String platformId;
    private final String preEcpm;
    private final String ritId;
    private final String requestId;

    public GMAdEcpmInfo(String platformName, String platformId, String preEcpm, String ritId, String requestId) {
        this.platformName = platformName;
        this.platformId = platformId;
        this.preEcpm = preEcpm;
        this.ritId = ritId;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return platformName;
    }

    public String getAdNetworkPlatformId() {
        return platformId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getRequestId() {
        return requestId;
    }
}

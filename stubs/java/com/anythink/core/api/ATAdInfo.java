// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

import java.util.Map;

/**
 * What TopOn tells about a filled ad: the network firm id and the price (eCPM, in yuan) of the custom
 * source that filled (CustomSourceRound sets them); the rest keep their empty values.
 */
public class ATAdInfo {
    private final Map<String, Object> extInfoMap = new java.util.HashMap<>();
    int networkFirmId;
    double ecpm;

    public double getEcpm() {
        return ecpm;
    }

    public String getEncEcpmInfo() {
        return "";
    }

    public int getSecretId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getShowId() {
        return "";
    }

    public String getAdsourceId() {
        return "";
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public String getCustomRule() {
        return "";
    }

    public int getSegmentId() {
        return 0;
    }

    public int getABTestId() {
        return 0;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    public String getAdNetworkType() {
        return "";
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }
}

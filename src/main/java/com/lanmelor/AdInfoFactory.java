/*
 * Builds a new ad record from an existing record's placement id and ad type plus the fields of an
 * AnyThink ATAdInfo, and only reads the incoming record. The network type comes from the firm id
 * through NetworkFirmMapper, and the request id and expiry come from the optional extras map.
 */
package com.lanmelor;

import com.anythink.core.api.ATAdInfo;

public class AdInfoFactory {

    public static HzAdInfo fillAdRecord(HzAdInfo info, ATAdInfo atAdInfo) {
        HzAdInfo record = new HzAdInfo(info.getPlaceId(), info.getAdType());
        record.setEcpm(String.valueOf(atAdInfo.getEcpm()));
        record.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
        record.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
        record.setNetworkFirmId(atAdInfo.getNetworkFirmId());
        record.setShowId(atAdInfo.getShowId());
        record.setAdSourceId(atAdInfo.getAdsourceId());
        record.setAdSourceIndex(atAdInfo.getAdsourceIndex());
        record.setCustomRule(atAdInfo.getCustomRule());
        // With no extras map, the request id is null and the expiry is 0.
        if (atAdInfo.getExtInfoMap() != null) {
            try {
                if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                    record.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                } else {
                    record.setRequestId(null);
                }
                if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                    record.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                } else {
                    record.setExpireTimestamp(0L);
                }
            } catch (Exception e) {
                // A value of another type fails its cast here, which can leave the request id or
                // expiry unset. The trace is printed, and the fields after this block are still
                // filled in.
                e.printStackTrace();
            }
        } else {
            record.setRequestId(null);
            record.setExpireTimestamp(0L);
        }
        record.setSegmentId(atAdInfo.getSegmentId());
        record.setABTestId(atAdInfo.getABTestId());
        // The SDK reports header bidding as an int, and only the value 1 counts as bidding.
        record.setBidding(atAdInfo.isHeaderBiddingAdsource() == 1);
        return record;
    }

}

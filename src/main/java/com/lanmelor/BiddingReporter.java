package com.lanmelor;

import com.hz.wzsdk.ad.content.db.ContentBiddingInfo;
import com.hz.wzsdk.common.utils.GsonUtils;

/** Queues the content ads' bidding records; AdReportManager.flushReports sends them. */
public class BiddingReporter {
    private static final BiddingReporter INSTANCE = new BiddingReporter();

    public static BiddingReporter getInstance() {
        return INSTANCE;
    }

    public void reportBidding(ContentBiddingInfo info) {
        AdReportManager.getInstance().add(GsonUtils.toJson(info));
    }
}

package com.lanmelor;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.drabevia.sdk.mddatasdk.common.JumpTask;
import com.hz.wzsdk.ad.content.ContentNetwork;
import com.hz.wzsdk.ad.content.entity.ContentAdData;

/**
 * Builds the ContentAdData a content source offers: from a configured price (KKZ, KKZ show, quick
 * app), from the best jump task (YYT jump) or from the best download app (YYT download). The
 * bidding price is the price after the source's ratio; the original price is kept beside it.
 */
public final class ContentAdFactory {
    private ContentAdFactory() {
    }

    public static ContentAdData create(ContentNetwork network, double biddingPrice, String originPrice, double ratio) {
        return new ContentAdData(network.getIndex(), network.getName(), "", originPrice,
                String.valueOf(biddingPrice), ratio);
    }

    public static ContentAdData createAdData(ContentNetwork network, double biddingPrice, String originPrice, double ratio) {
        return create(network, biddingPrice, originPrice, ratio);
    }

    public static ContentAdData createAd(ContentNetwork network, double biddingPrice, String originPrice, double ratio) {
        return create(network, biddingPrice, originPrice, ratio);
    }

    /** The task's pure price already has the ratio applied. */
    public static ContentAdData create(String sdkVersion, JumpTask task, String originPrice, double ratio) {
        ContentNetwork network = ContentNetwork.YYT_JUMP;
        ContentAdData data = new ContentAdData(network.getIndex(), network.getName(), sdkVersion, originPrice,
                task.getPurePrice(), ratio);
        data.setTaskId(String.valueOf(task.getTaskId()));
        data.setDuration(task.getDuration());
        data.setDesc(task.getDescription());
        return data;
    }

    /** The app's price already has the ratio applied. */
    public static ContentAdData create(String sdkVersion, AppData app, String originPrice, double ratio) {
        ContentNetwork network = ContentNetwork.YYT_DOWNLOAD;
        ContentAdData data = new ContentAdData(network.getIndex(), network.getName(), sdkVersion, originPrice,
                app.getPrice(), ratio);
        data.setTaskId(app.getApkId());
        return data;
    }
}

package com.hz.wzsdk.ad.entity;

/**
 * One ad network's show intervals per ad type, in seconds (0 = no limit), keyed by the network's
 * provider key, and its content page id (short videos), if any.
 */
public class AdProviderConfigBean {
    private String key;
    private long videoInterval;
    private long fullInterval;
    private long chatInterval;
    private long bannerInterval;
    private long stickerInterval;
    private long infoFlowInterval;
    private long drawInterval;
    private String contentId;

    public String getKey() {
        return key;
    }

    public long getVideoInterval() {
        return videoInterval;
    }

    public long getFullInterval() {
        return fullInterval;
    }

    public long getChatInterval() {
        return chatInterval;
    }

    public long getBannerInterval() {
        return bannerInterval;
    }

    public long getStickerInterval() {
        return stickerInterval;
    }

    public long getInfoFlowInterval() {
        return infoFlowInterval;
    }

    public long getDrawInterval() {
        return drawInterval;
    }

    public String getContentId() {
        return contentId;
    }
}

package com.hz.wzsdk.ad.content.db;

/**
 * One content ad bidding record of a request round (ContentAdLoader.buildBiddingInfo): the
 * network, its prices before and after the ratio, won or lost, shown or not, and the round.
 */
public class ContentBiddingInfo {
    public String adProviderName;
    public String adUniqueId;
    public String contentClass;
    public String beforeDiscountEcpm;
    public String afterDiscountEcpm;
    public double discountRatio;
    public int competitiveType;
    public int displayType;
    public long batch;

    public void setAdProviderName(String adProviderName) {
        this.adProviderName = adProviderName;
    }

    public void setAdUniqueId(String adUniqueId) {
        this.adUniqueId = adUniqueId;
    }

    public void setContentClass(String contentClass) {
        this.contentClass = contentClass;
    }

    public void setBeforeDiscountEcpm(String beforeDiscountEcpm) {
        this.beforeDiscountEcpm = beforeDiscountEcpm;
    }

    public void setAfterDiscountEcpm(String afterDiscountEcpm) {
        this.afterDiscountEcpm = afterDiscountEcpm;
    }

    public void setDiscountRatio(double discountRatio) {
        this.discountRatio = discountRatio;
    }

    public void setCompetitiveType(int competitiveType) {
        this.competitiveType = competitiveType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setBatch(long batch) {
        this.batch = batch;
    }
}

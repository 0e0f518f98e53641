package com.hz.wzsdk.core.entity;

/**
 * Ads the user has watched, per ad type: in this product today and ever, and on the whole platform
 * today and ever. AdLimitChecker2 compares them with the risk limits.
 */
public class VideoWatchNumBean {
    private int oneProductDayinterstitial;
    private int oneProductDayVideo;
    private int oneProductDayinfoad;
    private int oneProductDayFullVideo;
    private int oneProductDaybanner;
    private int oneProductLifeinterstitial;
    private int oneProductLifeVideo;
    private int oneProductLifeinfoad;
    private int oneProductLifeFullVideo;
    private int oneProductLifebanner;
    private int platformDayinterstitial;
    private int platformDayVideo;
    private int platformDayinfoad;
    private int platformDayFullVideo;
    private int platformDaybanner;
    private int platformLifeinterstitial;
    private int platformLifeVideo;
    private int platformLifeinfoad;
    private int platformLifeFullVideo;
    private int platformLifebanner;

    public int getOneProductDayinterstitial() {
        return oneProductDayinterstitial;
    }

    public int getOneProductDayVideo() {
        return oneProductDayVideo;
    }

    public int getOneProductDayinfoad() {
        return oneProductDayinfoad;
    }

    public int getOneProductDayFullVideo() {
        return oneProductDayFullVideo;
    }

    public int getOneProductDaybanner() {
        return oneProductDaybanner;
    }

    public int getOneProductLifeinterstitial() {
        return oneProductLifeinterstitial;
    }

    public int getOneProductLifeVideo() {
        return oneProductLifeVideo;
    }

    public int getOneProductLifeinfoad() {
        return oneProductLifeinfoad;
    }

    public int getOneProductLifeFullVideo() {
        return oneProductLifeFullVideo;
    }

    public int getOneProductLifebanner() {
        return oneProductLifebanner;
    }

    public int getPlatformDayinterstitial() {
        return platformDayinterstitial;
    }

    public int getPlatformDayVideo() {
        return platformDayVideo;
    }

    public int getPlatformDayinfoad() {
        return platformDayinfoad;
    }

    public int getPlatformDayFullVideo() {
        return platformDayFullVideo;
    }

    public int getPlatformDaybanner() {
        return platformDaybanner;
    }

    public int getPlatformLifeinterstitial() {
        return platformLifeinterstitial;
    }

    public int getPlatformLifeVideo() {
        return platformLifeVideo;
    }

    public int getPlatformLifeinfoad() {
        return platformLifeinfoad;
    }

    public int getPlatformLifeFullVideo() {
        return platformLifeFullVideo;
    }

    public int getPlatformLifebanner() {
        return platformLifebanner;
    }
}

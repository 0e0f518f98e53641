package com.hz.wzsdk.core.entity.ad;

/**
 * Reply of the banner stay-time report (BannerAdController.fetchStayTimeConfig): the stay time in
 * seconds after which the stay timer pauses.
 */
public class BannerTimeBean {
    private long stayTime;

    public long getStayTime() {
        return stayTime;
    }
}

package com.hz.wzsdk.wzactivities.lucky.entity;

/**
 * One lucky test of the list: its ad type (1 reward video, 2 feed, 3 interstitial, 4 full video,
 * 5 banner), the name and text of its popup, the button text, and the tests done today of the
 * daily maximum.
 */
public class LuckyTestBean {
    private int adType;
    private String popName;
    private String popDesc;
    private String buttonName;
    private int receivedNum;
    private int oneDayMaxNum;

    public int getAdType() {
        return adType;
    }

    public String getPopName() {
        return popName;
    }

    public String getPopDesc() {
        return popDesc;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getReceivedNum() {
        return receivedNum;
    }

    public int getOneDayMaxNum() {
        return oneDayMaxNum;
    }
}

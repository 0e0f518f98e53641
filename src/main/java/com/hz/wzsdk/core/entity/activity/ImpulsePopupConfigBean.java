package com.hz.wzsdk.core.entity.activity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class ImpulsePopupConfigBean {
    private int intervalTime;
    private int popupShowTime;
    private int showCount;
    private int showPopup;
    public int getIntervalTime() { return intervalTime; }
    public int getPopupShowTime() { return popupShowTime; }
    public int getShowCount() { return showCount; }
    public int isShowPopup() { return showPopup; }
}

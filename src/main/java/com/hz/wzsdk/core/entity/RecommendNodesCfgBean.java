package com.hz.wzsdk.core.entity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class RecommendNodesCfgBean {
    private int avgFullVideoEcpm;
    private int avgVideoEcpm;
    private String checkFullVideoNum;
    private String checkVideoNum;
    private int clickNum;
    private int popupMaxClickNum;
    public int getAvgFullVideoEcpm() { return avgFullVideoEcpm; }
    public int getAvgVideoEcpm() { return avgVideoEcpm; }
    public String getCheckFullVideoNum() { return checkFullVideoNum; }
    public String getCheckVideoNum() { return checkVideoNum; }
    public int getClickNum() { return clickNum; }
    public int getPopupMaxClickNum() { return popupMaxClickNum; }
}

package com.hz.wzsdk.core.entity.window;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class RedFloatWindowBean {
    private int circleNum;
    private int circleTime;
    private int limitFlag;
    public int getCircleNum() { return circleNum; }
    public int getCircleTime() { return circleTime; }
    public int getLimitFlag() { return limitFlag; }
}

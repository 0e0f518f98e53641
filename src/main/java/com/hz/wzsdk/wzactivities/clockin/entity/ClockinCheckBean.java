package com.hz.wzsdk.wzactivities.clockin.entity;

/** Today's clock-in activity (/ad/api/wz/adDaySign/check): enable 0 not open yet, 1 open, 2 over. */
public class ClockinCheckBean {
    private int enable;

    public int getEnable() {
        return enable;
    }
}

package com.hz.wzsdk.wzactivities.clockin.entity;

/**
 * One hourly slot of the day: its start "HH:mm" and status (0 expired, 1 clocked in, 2 open now,
 * 3 not yet open). The slot lasts one hour from its start.
 */
public class DayClockInBean {
    private String time;
    private int status;

    public DayClockInBean(String time, int status) {
        this.time = time;
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

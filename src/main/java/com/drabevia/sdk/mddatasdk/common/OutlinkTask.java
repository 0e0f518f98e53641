package com.drabevia.sdk.mddatasdk.common;

/**
 * One outside-link (browse) task as listed to the user: its reward price (with the number and
 * the unit split apart), the time and reads it asks for, and its state.
 */
public class OutlinkTask {
    private int taskId;
    private int duration;
    private String guide;
    private String icon;
    private String name;
    private int readtimes;
    private String price;
    private String purePrice;
    private String exdw;
    private int status;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReadtimes() {
        return readtimes;
    }

    public void setReadtimes(int readtimes) {
        this.readtimes = readtimes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurePrice() {
        return purePrice;
    }

    public void setPurePrice(String purePrice) {
        this.purePrice = purePrice;
    }

    public String getExdw() {
        return exdw;
    }

    public void setExdw(String exdw) {
        this.exdw = exdw;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

package com.drabevia.sdk.mddatasdk.common;

import java.io.Serializable;

/** A jump task of the task wall (AdService.loadJumpTasks): open an app for a while to earn its price. */
public class JumpTask implements Serializable {
    private String desc_img;
    private int taskId;
    private int duration;
    private String packageName;
    private String logo;
    private String description;
    private String name;
    private String price;
    private String purePrice;
    private String exdw;

    public void setDesc_img(String desc_img) {
        this.desc_img = desc_img;
    }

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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setExdw(String exdw) {
        this.exdw = exdw;
    }
}

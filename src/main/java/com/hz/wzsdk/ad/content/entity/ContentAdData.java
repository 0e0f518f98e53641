package com.hz.wzsdk.ad.content.entity;

/**
 * One content ad a source offers to the bidding: its network, the task behind it, its original
 * price, the bidding price after the network's ratio, and what the show needs (duration, text).
 */
public class ContentAdData implements java.io.Serializable {
    private String networkId;
    private String networkName;
    private String sdkVersion;
    private String price;
    private String biddingPrice;
    private double rate;
    private String taskId;
    private int duration;
    private String desc;

    public ContentAdData(String networkId, String networkName, String sdkVersion, String price,
                         String biddingPrice, double rate) {
        this.networkId = networkId;
        this.networkName = networkName;
        this.sdkVersion = sdkVersion;
        this.price = price;
        this.biddingPrice = biddingPrice;
        this.rate = rate;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBiddingPrice() {
        return biddingPrice;
    }

    public double getRate() {
        return rate;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

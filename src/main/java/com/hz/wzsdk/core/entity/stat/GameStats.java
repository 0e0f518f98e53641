package com.hz.wzsdk.core.entity.stat;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class GameStats {
    private String adId;
    public void setAdId(String adId) { this.adId = adId; }
    private int count;
    public void setCount(int count) { this.count = count; }
    private String errorMsg;
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    private String loc;
    public void setLoc(String loc) { this.loc = loc; }
    private String opt;
    public void setOpt(String opt) { this.opt = opt; }
    private String targetAppId;
    public void setTargetAppId(String targetAppId) { this.targetAppId = targetAppId; }
}

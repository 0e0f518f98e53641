package com.hz.wzsdk.core.entity.assets;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class NoviceCheckBean {
    private int isShow;
    private String totalAmt;
    public int getIsShow() { return isShow; }
    public String getTotalAmt() { return totalAmt; }
    private String desc;
    public void setDesc(String desc) { this.desc = desc; }
    private String imgPath;
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    private String shareUrl;
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    private String title;
    public void setTitle(String title) { this.title = title; }
}

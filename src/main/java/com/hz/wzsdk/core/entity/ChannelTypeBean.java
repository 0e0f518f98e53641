package com.hz.wzsdk.core.entity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class ChannelTypeBean {
    private int chRemark;
    private String newCId;
    public int getChRemark() { return chRemark; }
    public String getNewCId() { return newCId; }
}

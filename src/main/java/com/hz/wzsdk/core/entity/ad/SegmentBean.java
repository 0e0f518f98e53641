package com.hz.wzsdk.core.entity.ad;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class SegmentBean {
    private int limitCfgId;
    private String segmentName;
    private int frontEndRec;
    public int getLimitCfgId() { return limitCfgId; }
    public String getSegmentName() { return segmentName; }
    public int isFrontEndRec() { return frontEndRec; }
}

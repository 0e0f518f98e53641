package com.hz.wzsdk.core.entity.ad;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class SegmentBean {
    private String limitCfgId;
    private String segmentName;
    private int frontEndRec;
    public String getLimitCfgId() { return limitCfgId; }
    public String getSegmentName() { return segmentName; }
    public int isFrontEndRec() { return frontEndRec; }
}

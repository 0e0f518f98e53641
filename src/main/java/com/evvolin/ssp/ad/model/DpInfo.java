package com.evvolin.ssp.ad.model;

/**
 * One row of the deep-link prediction table: what happened to a tag's app launch.
 */
public class DpInfo {
    public String tagId;
    public int isAllowed;
    public int isPopup;
    public int isLaunched;
    public int isReturned;
    public long duration;
    public String predictValue;
    public String extra;
    public long updateTime;
}

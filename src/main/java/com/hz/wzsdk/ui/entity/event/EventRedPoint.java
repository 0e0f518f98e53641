package com.hz.wzsdk.ui.entity.event;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class EventRedPoint {
    private String count;
    private String index;
    public String getCount() { return count; }
    public String getIndex() { return index; }
}

package com.hz.wzsdk.core.entity.home;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class LevelHideBean {
    private List<String> hideOtherList;
    public List<String> getHideOtherList() { return hideOtherList; }
}

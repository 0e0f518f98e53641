package com.hz.wzsdk.core.entity.home;

import java.util.List;

/**
 * What the user's level hides on the earn pages (entry keys).
 */
public class LevelHideBean {
    private List<String> hideOtherList;

    public List<String> getHideOtherList() {
        return hideOtherList;
    }
}

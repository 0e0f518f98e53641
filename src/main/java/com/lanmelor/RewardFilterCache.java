package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward video network filter last built by AdManager2 (refreshFilterList3): the firm ids kept
 * out of reward video requests; empty while risk control is off.
 */
public class RewardFilterCache {
    private static final RewardFilterCache INSTANCE = new RewardFilterCache();
    private List<String> filterList = new ArrayList<>();

    public static RewardFilterCache getInstance() {
        return INSTANCE;
    }

    public void setFilterList(List<String> filterList) {
        this.filterList = new ArrayList<>(filterList);
    }

}

package com.lanmelor;

public class OfflineEntranceTask {

    public OfflineEntranceTask(MenuController arg0) {
    }
}

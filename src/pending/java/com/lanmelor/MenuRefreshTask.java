package com.lanmelor;

public class MenuRefreshTask {

    public MenuRefreshTask(MenuController arg0) {
    }
}

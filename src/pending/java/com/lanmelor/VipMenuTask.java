package com.lanmelor;

public class VipMenuTask {

    public VipMenuTask(MenuController arg0) {
    }
}

package com.lanmelor;

public class PageScrollTask {

    public PageScrollTask(ShiftPageViewController arg0, int arg1) {
    }
}

package com.hz.wzsdk.wzactivities.look.entity;

/** Whether an activity is open for the user today: enable "1" open, anything else closed. */
public class CheckBean {
    private String enable;

    public String getEnable() {
        return enable;
    }
}

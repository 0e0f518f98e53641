package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * Why the product is unavailable on this device (device init status 2): a status code, a title
 * and a message the block page shows.
 */
public class AppStatusBean implements Serializable {
    private int status;
    private String title;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}

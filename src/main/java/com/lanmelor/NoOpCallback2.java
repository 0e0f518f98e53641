package com.lanmelor;

/**
 * Posted when the shelf mode (list or grid) was changed elsewhere.
 */
public class NoOpCallback2 {
    public int mode;
}

package com.lanmelor;

/** State of a tap or scroll being told apart: 0 while nothing is pending. */
public class ScrollStateInfo {
    public int state;
    public int scrollState;
    public int value;
}

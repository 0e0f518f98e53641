package com.lanmelor;

public class PayPanel {
    public Object animation;
}

package com.lanmelor;

public class LoadThread {

    public void release() {
    }
}

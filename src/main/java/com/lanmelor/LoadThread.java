package com.lanmelor;

/** The page preloader's worker thread; release tells it to stop taking work before it is interrupted. */
public class LoadThread extends Thread {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}

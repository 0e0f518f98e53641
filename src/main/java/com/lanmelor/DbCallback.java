package com.lanmelor;

/** Called once a BookDatabase task has written its rows. */
public interface DbCallback {
    void onComplete();
}

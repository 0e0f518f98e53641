package com.lanmelor;

/** Told whether an image request delivered an image. */
public interface LoadStateListener {
    void onDataLoaded(boolean success);
}

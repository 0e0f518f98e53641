package com.lanmelor;

import okhttp3.Call;

/**
 * Ad state of the open reader: the running ad request, whether an ad shows, and an ad request
 * waiting to be sent.
 */
public class ReaderAdHelper {
    public static final ReaderAdHelper instance = new ReaderAdHelper();
    public static volatile boolean sShowing;
    public static volatile Object sPendingRequest;

    public Call adLoader;
    public boolean enabled = true;

    public static ReaderAdHelper getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

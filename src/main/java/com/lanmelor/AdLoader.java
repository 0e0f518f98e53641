package com.lanmelor;

/** Loads an ad and tells its {@link AdLoadListener}; {@link FailCallbackRunnable} reports a failure to it. */
public class AdLoader {
    public AdLoadListener listener;

    public AdLoader(AdLoadListener listener) {
        this.listener = listener;
    }
}

package com.lanmelor;

import android.view.View;

/** A loaded stream (pre-roll video) ad as the app gets it: its view, and the listener the app sets. */
public class StreamAdState {
    public interface Listener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdError(int code, String message);
    }

    public View adView;
    public Listener listener;
}

package com.lanmelor;

/** A panel of the voice player (catalog, countdown, purchase) that can be shown and dismissed. */
public interface Popup {
    boolean isShowing();

    void show();

    void dismiss();
}

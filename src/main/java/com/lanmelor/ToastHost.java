package com.lanmelor;

/** A context that shows toasts itself instead of the system Toast. */
public interface ToastHost {
    void showLongToast(int duration, String message);

    void showToast(int duration, String message, int length, int effect);
}

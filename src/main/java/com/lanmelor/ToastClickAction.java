package com.lanmelor;

/**
 * What a toast's action button does.
 */
public interface ToastClickAction {
    void run();
}

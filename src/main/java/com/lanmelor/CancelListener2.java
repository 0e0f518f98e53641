package com.lanmelor;

/** Told when something is cancelled. */
public interface CancelListener2 {
    void onCancel();
}

/*
 * Runnable that cancels the given Toast when run, and does nothing if that toast is null.
 */
package com.lanmelor;

import android.widget.Toast;

public class ToastCanceller implements Runnable {
    public final Toast toast;

    public ToastCanceller(ToastHost host, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast != null) {
            toast.cancel();
        }
    }
}

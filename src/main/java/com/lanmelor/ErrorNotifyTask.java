/*
 * Runnable that passes an error to the panel's error listener as "code:message", so 404 and
 * "timeout" give "404:timeout". It does nothing when the panel has no listener.
 */
package com.lanmelor;

public class ErrorNotifyTask implements Runnable {
    public final ShiftPageViewController panel;
    public final int code;
    public final String message;

    public ErrorNotifyTask(ShiftPageViewController panel, int code, String message) {
        this.panel = panel;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getErrorListener(panel) != null) {
            ShiftPageViewController.getErrorListener(panel).notifyError(code + ":" + message);
        }
    }
}

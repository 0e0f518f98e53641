package com.lanmelor;

/**
 * The reader widget's loading state for a reload: shown with the listener a cancel goes to,
 * hidden when the load is over.
 */
public class ProgressController {
    public boolean showing;
    public CancelListener cancelListener;

    public void show(CancelListener listener) {
        this.cancelListener = listener;
        this.showing = true;
    }

    public void hide() {
        this.showing = false;
        this.cancelListener = null;
    }

    /** The user gave up waiting: hides and tells the listener. */
    public void cancel() {
        CancelListener listener = this.cancelListener;
        hide();
        if (listener != null) {
            listener.onCancel();
        }
    }
}

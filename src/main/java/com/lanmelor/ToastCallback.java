package com.lanmelor;

import android.view.View;

/**
 * Watches a reader toast's view: once the view leaves the screen the toast is no longer active.
 */
public class ToastCallback implements View.OnAttachStateChangeListener {
    public final Runnable source;

    public ToastCallback(Runnable source) {
        this.source = source;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ApiClient.activeToast = null;
    }
}

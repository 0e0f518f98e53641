package com.lanmelor;

import android.view.View;

/**
 * Hides the in-page ad whose content could not be shown (on the main thread).
 */
public class HideAdTask implements Runnable {
    public final AdViewProcessor processor;

    public HideAdTask(AdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        View view = processor.rootView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

/*
 * Reports whether the controller's current chapter key differs from an expected key. When told to
 * run, it posts a ThemeRefreshTask built from itself to the main thread.
 */
package com.lanmelor;

import reader.controller.ReaderController;

import android.os.Handler;
import android.os.Looper;

/**
 * Compares an expected value with the controller's current value.
 */
public class ExpectedValueTask extends ActionHandler {

    public String expected;

    public ExpectedValueTask(ReaderController controller, String desired) {
        super(controller);
        this.expected = desired;
    }

    @Override
    public boolean hasChanged() {
        // expected must not be null; a null current key counts as changed.
        return !expected.equals(controller.getCurrentChapterKey());
    }

    @Override
    public void runOnMain(Object... inputs) {
        new Handler(Looper.getMainLooper())
                .post(new ThemeRefreshTask(this));
    }
}

package com.lanmelor;

import reader.controller.ReaderController;

/**
 * A named reader action (menu item, key or tap). It runs only while enabled; subclasses give the
 * work in execute, or in runOnMain when it must run on the main thread.
 */
public abstract class ActionHandler {
    public final ReaderController controller;

    public ActionHandler(ReaderController controller) {
        this.controller = controller;
    }

    public boolean isVisible() {
        return true;
    }

    /** Whether running now would change anything. */
    public boolean hasChanged() {
        return true;
    }

    public boolean isEnabled() {
        return isVisible() && hasChanged();
    }

    public boolean canRun() {
        return isEnabled();
    }

    public void execute(Object... params) {
        runOnMain(params);
    }

    public void runOnMain(Object... params) {
    }

    /** Runs the action if it is enabled. */
    public final void run(Object... params) {
        if (canRun()) {
            execute(params);
        }
    }

    public final void invoke(Object... params) {
        run(params);
    }
}

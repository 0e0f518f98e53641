package com.lanmelor;

/** Clears the page list and loads the stored current chapter and position again (index -1). */
public class ResetLoadTask implements Runnable {
    public final ShiftPageViewController controller;

    public ResetLoadTask(ShiftPageViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PageAdapter adapter = ShiftPageViewController.getAdapter(controller);
        if (adapter != null) {
            adapter.resetAndRequest(-1, null);
        }
    }
}

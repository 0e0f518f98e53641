/*
 * Runnable that calls setProgress on its held task each time it runs.
 */
package com.lanmelor;

public class CallbackRunner2 implements Runnable {

    public final Task task;

    public CallbackRunner2(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.setProgress();
    }
}

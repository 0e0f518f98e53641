/*
 * Runnable that defers a call: each run passes the stored ad info and view to the owner's
 * onTaskRun.
 */
package com.lanmelor;

import android.view.View;

public class ViewTask implements Runnable {
    public final TaskOwner2 owner;
    public final AdInfo target;
    public final View view;

    public ViewTask(TaskOwner2 taskOwner, AdInfo target, View view) {
        this.owner = taskOwner;
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        this.owner.onTaskRun(this.target, this.view);
    }
}

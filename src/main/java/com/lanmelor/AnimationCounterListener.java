/*
 * Merges callbacks from several animation tasks into one pair of events for the owning TaskHolder.
 * The first onRelease is passed on once. onHold is passed on only after as many onHold calls as
 * the owner has tasks, and then the counters and the owner's running flag are reset.
 */
package com.lanmelor;

import android.view.View;

public class AnimationCounterListener extends ViewListenerAdapter {
    public final TaskHolder owner;
    public boolean started;
    public int finishedCount;

    public AnimationCounterListener(TaskHolder owner) {
        this.started = false;
        this.finishedCount = 0;
        this.owner = owner;
    }

    @Override
    public void onHold(final View v) {
        this.finishedCount += 1;

        // With three tasks, the third onHold fires the owner's event.
        if (this.finishedCount == this.owner.tasks.size()) {
            if (this.owner.listener != null) {
                this.owner.listener.onHold(null);
            }

            this.finishedCount = 0;
            this.started = false;
            this.owner.running = false;
        }
    }

    @Override
    public void onRelease(final View v) {
        if (!this.started) {
            this.started = true;
            if (this.owner.listener != null) {
                this.owner.listener.onRelease(null);
            }
        }
    }

}

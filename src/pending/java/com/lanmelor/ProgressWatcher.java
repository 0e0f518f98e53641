/*
 * Keeps the animator's active flag in step with the tracker, setting it to true only when progress
 * is exactly 1.0f.
 */
package com.lanmelor;

public class ProgressWatcher implements ProgressListener {
    public final ProgressAnimator settings;
    public final ProgressTracker progress;

    public ProgressWatcher(ProgressAnimator animator, ProgressTracker tracker) {
        this.settings = animator;
        this.progress = tracker;
    }

    @Override // com.lanmelor.ProgressListener
    public void onProgressChanged() {
        ProgressAnimator animator = this.settings;
        ProgressTracker tracker = this.progress;
        boolean z = true;
        if (tracker.getProgress() != 1.0f) {
            z = false;
        }
        // Refresh runs only when the flag actually changes, so repeated callbacks at the same
        // progress do nothing.
        if (z != animator.active) {
            animator.active = z;
            animator.refresh();
        }
    }
}

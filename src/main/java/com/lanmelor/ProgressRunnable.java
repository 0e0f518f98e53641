/*
 * Passes one progress index to the owner's callback, cast to DownloadTask.ProgressCallback, and
 * does nothing when the callback is null.
 */
package com.lanmelor;

public class ProgressRunnable implements Runnable {

    public final JsonPostRunnable owner;
    public final int index;

    public ProgressRunnable(JsonPostRunnable owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is built, so a callback cleared
        // after posting is skipped.
        ResponseCallback3 callback = owner.callback;
        if (callback != null) {
            ((DownloadTask.ProgressCallback) callback).onProgress(index);
        }
    }
}

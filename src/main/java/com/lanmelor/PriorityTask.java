/*
 * Runs a BackgroundTask's doInBackground on the calling thread at background priority, marks it
 * invoked first, and posts the result whether the work succeeds or throws.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.Process;

import java.util.concurrent.Callable;

public class PriorityTask implements Callable<Object> {
    public final BackgroundTask task;

    public PriorityTask(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.invoked.set(true);
        Object result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = task.doInBackground();
            Binder.flushPendingCommands();
        } catch (Throwable th) {
            // A failure is flagged and rethrown, but the finally posts the held result first,
            // which is null when doInBackground itself threw.
            try {
                task.failed.set(true);
                throw th;
            } finally {
                task.postResult(result);
            }
        }
        task.postResult(result);
        return result;
    }
}

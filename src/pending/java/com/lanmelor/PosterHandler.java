/*
 * Queues posted events and delivers them to the tracker on this handler's looper in batches.
 * onResult enqueues under the handler's lock and sends a message only when no drain is active.
 * handleMessage dispatches until the queue is empty or maxMillisInHandler has elapsed, then posts
 * itself again so the looper can run other messages. isDraining tells producers whether a drain
 * message is already pending.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class PosterHandler extends Handler implements AdCallback2 {

    private final PendingPostQueue queue;
    private final int maxMillisInHandler;
    private final AnalyticsTracker tracker;
    private boolean isDraining;

    public PosterHandler(AnalyticsTracker tracker1, Looper looper, int maxMillisInHandler) {
        super(looper);
        this.tracker = tracker1;
        this.maxMillisInHandler = maxMillisInHandler;
        queue = new PendingPostQueue();
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        boolean cleared = false;

        try {
            long started = SystemClock.uptimeMillis();

            // Drain the queue until it is empty or the time budget runs out, then reschedule.
            PendingPost pendingPost;
            do {
                pendingPost = queue.poll();
                if (pendingPost == null) {
                    // The second poll, made under the lock, catches an item enqueued after the
                    // first poll; otherwise isDraining turns false, and the next onResult sends a
                    // new message.
                    synchronized (this) {
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            isDraining = false;
                            cleared = true;
                            return;
                        }
                    }
                }

                tracker.dispatch(pendingPost);
            } while (SystemClock.uptimeMillis() - started < maxMillisInHandler);

            if (!sendMessage(obtainMessage())) {
                throw new EventBusException("Could not send handler message");
            }

            rescheduled = true;
            return;
        } finally {
            // If dispatch or the resend throws, isDraining becomes false, so the next onResult
            // starts a new drain.
            if (!cleared) {
                isDraining = rescheduled;
            }
        }
    }

    @Override
    public void onResult(AdEvent2 event, Object obj) {
        PendingPost pendingPost = PendingPost.obtain(event, obj);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!isDraining) {
                isDraining = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

}

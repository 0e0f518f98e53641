/*
 * Routes each task listener one of three ways. A finished task is processed at once on the
 * caller's thread, and a running one goes to a five-thread pool. Any other task is posted alone to
 * the main-thread handler, or, while delayMillis is above zero, queued and released in batches of
 * at most batchSize after that delay. readyBatch itself is the batch message's payload and stays
 * non-empty until the handler clears it, which blocks further draining. After each batch the
 * handler drains again, so batches follow one another until the queue is empty.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskDispatcher {
    public static final Executor BLOCK_EXECUTOR = ThreadPools.newFixedThreadPool(5, "BlockCompleted");
    /**
     * Static and mutable, so it is shared by every instance; a value of zero or less turns
     * batching off and sends tasks straight to the handler.
     */
    public static int delayMillis = 10;
    public static int batchSize = 5;
    public static final int DEFAULT_BATCH_SIZE = 5;
    public static final int DEFAULT_DELAY_MS = 10;
    public static final int WHAT_SINGLE = 1;
    public static final int WHAT_BATCH = 2;
    public final Object lock = new Object();
    public final Handler handler;
    public final LinkedBlockingQueue<TaskStatusListener> pendingQueue;
    public final ArrayList<TaskStatusListener> readyBatch = new ArrayList<>();

    /**
     * Returns false without doing anything when the task is not running, leaving the caller to
     * choose another route.
     */
    public static boolean tryDispatchAsync(TaskStatusListener n) {
        if (n.isRunning()) {
            BLOCK_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    n.process();
                }
            });
            return true;
        }
        return false;
    }
    /**
     * Holder class, so the singleton is created only when getInstance first loads it.
     */
    public static final class InstanceHolder {
        public static final TaskDispatcher INSTANCE = new TaskDispatcher((ConstructorToken) null);

        public static TaskDispatcher provideInstance() {
            return INSTANCE;
        }
    }

    public TaskDispatcher(ConstructorToken token) {
        this();
    }

    public static TaskDispatcher getInstance() {
        return InstanceHolder.provideInstance();
    }

    public static boolean isDelayEnabled() {
        return delayMillis > 0;
    }

    public static boolean tryDispatch(TaskStatusListener n) {
        return tryDispatchAsync(n);
    }

    public static void scheduleDrain(TaskDispatcher dispatcher) {
        dispatcher.drainPending();
    }

    public TaskDispatcher() {
        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback((ConstructorToken) null));
        this.pendingQueue = new LinkedBlockingQueue<>();
    }

    public void post(TaskStatusListener n) {
        dispatch(n, false);
    }

    public final void sendSingle(TaskStatusListener n) {
        // Message code 1 makes the handler process this single task on the main thread.
        this.handler.sendMessage(this.handler.obtainMessage(1, n));
    }

    public void dispatch(TaskStatusListener n, boolean immediate) {
        // Checked before isRunning, so a finished task never reaches the pool.
        if (n.isFinished()) {
            n.process();
            return;
        }
        if (tryDispatch(n)) {
            return;
        }
        // When batching has been turned off, tasks still waiting from earlier are posted first,
        // one message each, so they stay ahead of n; the emptiness check is repeated under the
        // lock.
        if (!isDelayEnabled() && !this.pendingQueue.isEmpty()) {
            synchronized (this.lock) {
                if (!this.pendingQueue.isEmpty()) {
                    Iterator<TaskStatusListener> it = this.pendingQueue.iterator();
                    while (it.hasNext()) {
                        sendSingle(it.next());
                    }
                }
                this.pendingQueue.clear();
            }
        }
        // immediate bypasses batching even when a delay is set.
        if (isDelayEnabled() && !immediate) {
            enqueue(n);
        } else {
            sendSingle(n);
        }
    }

    public final void enqueue(TaskStatusListener n) {
        synchronized (this.lock) {
            this.pendingQueue.offer(n);
        }
        drainPending();
    }

    public final void drainPending() {
        int actualDelay;
        synchronized (this.lock) {
            // Only one batch is in flight at a time
            if (this.readyBatch.isEmpty() && !this.pendingQueue.isEmpty()) {
                if (!isDelayEnabled()) {
                    actualDelay = 0;
                    this.pendingQueue.drainTo(this.readyBatch);
                } else {
                    actualDelay = delayMillis;
                    // With 12 tasks pending and batchSize 5, five move into the batch and seven
                    // wait for the next drain.
                    int count = Math.min(this.pendingQueue.size(), batchSize);
                    for (int i = 0; i < count; i++) {
                        this.readyBatch.add(this.pendingQueue.remove());
                    }
                }
            } else {
                return;
            }
        }
        // Sent outside the lock; with the delay off, the whole queue goes out in one batch with no
        // wait.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(2, this.readyBatch), (long) actualDelay);
    }

    public static class MessageCallback implements Handler.Callback {
        public MessageCallback() {
        }

        public MessageCallback(ConstructorToken token) {
            this();
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ((TaskStatusListener) msg.obj).process();
                return true;
            }
            // Unknown message codes are consumed and ignored.
            if (msg.what != 2) {
                return true;
            }
            deliverBatch((ArrayList) msg.obj);
            // The next drain runs on the singleton, not on the instance that sent the message.
            TaskDispatcher.scheduleDrain(TaskDispatcher.getInstance());
            return true;
        }

        public final void deliverBatch(ArrayList<TaskStatusListener> batch) {
            Iterator<TaskStatusListener> it = batch.iterator();
            while (it.hasNext()) {
                TaskStatusListener n = it.next();
                // A task that became running while it waited goes to the pool; every other task is
                // processed here on the main thread.
                if (!TaskDispatcher.tryDispatch(n)) {
                    n.process();
                }
            }
            // Clearing the shared list is what lets drainPending form the next batch.
            batch.clear();
        }
    }
}

/*
 * Hands each queued event to its handler on an executor. enqueue adds an event-handler pair and
 * submits this runner once, and each run handles at most one pair from the head of the queue.
 */
package com.lanmelor;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class EventQueueRunner implements Runnable, EventSink {
    public ExecutorProvider executorProvider;

    public EventQueueRunner(ExecutorProvider executorProvider) {
        this.executorProvider = executorProvider;
    }

    public ConcurrentLinkedQueue<Pair<Object, EventHandler2>> pendingEvents =
            new ConcurrentLinkedQueue<Pair<Object, EventHandler2>>();

    public void run() {
        Pair<Object, EventHandler2> current = pendingEvents.poll();
        if (current != null) current.second.handler.handle(current.first);
    }


    public void enqueue(Object event, EventHandler2 handler) {
        // Each enqueue submits one run, so runs match queued pairs one to one, and the lock keeps
        // each offer together with its submission across callers.
        synchronized (this) {
            pendingEvents.offer(new Pair<Object, EventHandler2>(event, handler));
            executorProvider.getExecutor().execute(this);
        }
    }
}

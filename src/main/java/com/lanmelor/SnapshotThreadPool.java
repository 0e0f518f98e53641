package com.lanmelor;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TaskMessageDispatcher's pool: a number of single-thread workers; the snapshots of one download
 * id always go to the same worker, so the listener hears each task's messages in order.
 */
public class SnapshotThreadPool {
    public final ExecutorService[] workers;
    public final TaskMessageDispatcher.MessageListener listener;

    public SnapshotThreadPool(int size, TaskMessageDispatcher.MessageListener listener) {
        this.listener = listener;
        workers = new ExecutorService[size];
        for (int i = 0; i < size; i++) {
            workers[i] = Executors.newSingleThreadExecutor();
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        workers[Math.floorMod(snapshot.getId(), workers.length)].execute(() -> listener.onMessage(snapshot));
    }
}

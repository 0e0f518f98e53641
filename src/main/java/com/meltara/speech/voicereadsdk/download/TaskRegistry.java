package com.meltara.speech.voicereadsdk.download;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live download tasks by "adId&packageName&logId", held weakly; a collected task's
 * entry is dropped and its install receiver unregistered by cleanUp().
 */
public class TaskRegistry {
    public static final ReferenceQueue<DownloadTask> queue = new ReferenceQueue<>();
    public static final Map<String, TaskRef> entries = new ConcurrentHashMap<>();

    public static class holder {
        public static final TaskRegistry instance = new TaskRegistry();
    }

    public static class TaskRef extends WeakReference<DownloadTask> {
        public final String key;
        public final DownloadTask.InstallReceiver receiver;

        public TaskRef(DownloadTask task, ReferenceQueue<DownloadTask> queue, String key, DownloadTask.InstallReceiver receiver) {
            super(task, queue);
            this.key = key;
            this.receiver = receiver;
        }
    }

    /** Run a while after a task lost its last listener: drops what was collected meanwhile. */
    public static class DelayedRemoval implements Runnable {
        @Override
        public void run() {
            holder.instance.cleanUp();
        }
    }

    public void cleanUp() {
        Reference<? extends DownloadTask> ref;
        while ((ref = queue.poll()) != null) {
            TaskRef taskRef = (TaskRef) ref;
            entries.remove(taskRef.key, taskRef);
            if (taskRef.receiver.registered) {
                taskRef.receiver.registered = false;
                try {
                    taskRef.receiver.context.unregisterReceiver(taskRef.receiver);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }
}

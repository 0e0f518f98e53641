package com.lanmelor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloads waiting for a slot and those running; RemoveEntryTask takes a finished one out
 * of both.
 */
public class TaskRegistry {
    public final List<DownloadTask3> pendingTasks = new CopyOnWriteArrayList<>();
    public final List<DownloadTask3> runningTasks = new CopyOnWriteArrayList<>();
}

package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs the main-thread steps of a TaskManager2 queue (message 1 carries the step), then lets the queue go on. */
public class MainHandler extends Handler {
    public final TaskManager2 manager;

    public MainHandler(TaskManager2 manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            TaskManager2.executeOf(manager, (QueueTask) msg.obj);
            TaskManager2.checkQueueOf(manager);
        }
    }
}

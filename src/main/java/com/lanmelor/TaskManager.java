package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * The footer of the page reader: its height, day or night look, and the timer task that redraws
 * it (the clock and progress) while the book is open. The ad event code keeps its pending slots
 * here too.
 */
public class TaskManager extends PageArea {
    public final BookTouchController view;
    public final Runnable timerTask;
    public boolean nightMode;
    public int height = 48;
    public Object taskManagerState;
    public Object clientConfig;
    public Object slots;
    public final List pendingQueue = new ArrayList();
    public boolean paused;

    public TaskManager(BookTouchController view) {
        this.view = view;
        this.timerTask = () -> {
            BitmapSource widget = view.readerCore.getViewWidget();
            if (widget != null) {
                widget.repaint();
            }
        };
    }

    public int getHeight() {
        return height;
    }

    /** The space the footer takes at the bottom of the page. */
    public int getOffset() {
        return height;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Draws the footer for the page described by params; the request carries the page numbers. */
    public void render(RenderParams params, PendingRequest request, boolean hasNext) {
        if (params != null) {
            params.nightMode = nightMode;
        }
    }

    public void pauseAll() {
        paused = true;
    }

    public void startAll() {
        paused = false;
    }

    /** Runs the queued ad events unless paused. */
    public static void processQueue(TaskManager manager) {
        if (manager.paused) {
            return;
        }
        for (Object task : manager.pendingQueue) {
            if (task instanceof Runnable) {
                ((Runnable) task).run();
            }
        }
        manager.pendingQueue.clear();
    }

    public static void scheduleNext(TaskManager manager) {
        MainHandler2.post(() -> processQueue(manager));
    }
}

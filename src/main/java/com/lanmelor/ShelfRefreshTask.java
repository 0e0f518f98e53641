package com.lanmelor;

/**
 * Runs a little after a book was opened from a store page: offers the shelf position guide.
 */
public class ShelfRefreshTask implements Runnable {
    public final NovelJsBridge bridge;

    public ShelfRefreshTask(NovelJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        NovelJsBridge.showShelfGuide(bridge, true);
    }
}

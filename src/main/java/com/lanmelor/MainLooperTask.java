package com.lanmelor;

/** Tells the ad views that the reader theme changed (their caches listen for this event and clear). */
public class MainLooperTask implements Runnable {
    @Override
    public void run() {
        CursorUtils.postEvent(new ShelfItem());
    }
}

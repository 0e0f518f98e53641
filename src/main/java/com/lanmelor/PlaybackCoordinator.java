package com.lanmelor;

/**
 * Where the voice player's book is open now: the reader activity's start/resume/stop, and pages
 * opened from the player (book detail, a box item). reset() when the player closes.
 */
public class PlaybackCoordinator {
    private static volatile PlaybackCoordinator instance;

    public boolean readerStarted;
    public boolean readerInFront;
    public boolean detailOpened;
    public boolean itemOpened;

    public static PlaybackCoordinator getInstance() {
        if (instance == null) {
            synchronized (PlaybackCoordinator.class) {
                if (instance == null) {
                    instance = new PlaybackCoordinator();
                }
            }
        }
        return instance;
    }

    public synchronized void onStart() {
        readerStarted = true;
    }

    /** Back in the reader: pages opened from it are left. */
    public synchronized void onResume() {
        readerStarted = true;
        readerInFront = true;
        detailOpened = false;
        itemOpened = false;
    }

    public synchronized void onStop() {
        readerInFront = false;
        readerStarted = false;
    }

    public synchronized void notifyDetailOpened() {
        detailOpened = true;
        readerInFront = false;
    }

    public synchronized void onItemOpened() {
        itemOpened = true;
        readerInFront = false;
    }

    public synchronized void reset() {
        readerStarted = false;
        readerInFront = false;
        detailOpened = false;
        itemOpened = false;
    }
}

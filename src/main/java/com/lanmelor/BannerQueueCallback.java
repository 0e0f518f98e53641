package com.lanmelor;

/**
 * Told by the banner material queue (TaskQueue2) what comes next: the next item, or that the queue
 * ran dry.
 */
public interface BannerQueueCallback {
    void onItemReady(PresenterState item);

    void onQueueEmpty();
}

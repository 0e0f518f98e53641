package com.lanmelor;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The scroll reader's page cache worker: runs the adapter's chapter requests one at a time, in
 * order, until stopWorking (or an interrupt) ends it. restart drops the requests not yet started.
 */
public class CacheThread extends Thread {
    public final PageAdapter adapter;
    private final LinkedBlockingQueue<CacheRequest> requests = new LinkedBlockingQueue<>();
    private volatile boolean working = true;

    public CacheThread(PageAdapter adapter) {
        super("ShiftPageCache");
        this.adapter = adapter;
    }

    public void enqueue(CacheRequest request) {
        requests.offer(request);
    }

    public void restart() {
        requests.clear();
    }

    public void stopWorking() {
        working = false;
        requests.clear();
    }

    @Override
    public void run() {
        while (working) {
            CacheRequest request;
            try {
                request = requests.take();
            } catch (InterruptedException e) {
                return;
            }
            if (working) {
                request.run();
            }
        }
    }
}

/*
 * Runnable that calls trimCache on the ReaderApp singleton; the constructor ignores its scheduler
 * argument.
 */
package com.lanmelor;

public class MapReadTask implements Runnable {

    public MapReadTask(TaskOwner scheduler) {

    }

    @Override
    public void run() {
        ReaderApp.getInstance().trimCache();
    }
}

/*
 * Starts the reader bootstrap each time it is run.
 */
package com.lanmelor;

public class ReaderInitTask implements Runnable {
    public ReaderInitTask(ReaderHost host) {

    }

    @Override // java.lang.Runnable
    public void run() {
        lib.lib.reader.lib.ReaderBootstrap.start();
    }
}

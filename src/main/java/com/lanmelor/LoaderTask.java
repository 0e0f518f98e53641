/*
 * Runnable that makes the controller load, then shows it only if pendingShow is set once loading
 * returns.
 */
package com.lanmelor;

public class LoaderTask implements Runnable {

    public final AdLoadController loader;

    public LoaderTask(AdLoadController loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.load();
        if (loader.pendingShow) {
            loader.show();
        }
    }
}

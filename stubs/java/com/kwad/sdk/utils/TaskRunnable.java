// Stand-in for the Kuaishou content/ad SDK (com.kwad): not served; only the members the app's code calls. It loads no content.
package com.kwad.sdk.utils;

public abstract class TaskRunnable implements Runnable {
    @Override
    public final void run() {
        doTask();
    }

    public abstract void doTask();
}

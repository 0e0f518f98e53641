package com.lanmelor;

/** After BlurBackgroundTask made the blurred default background: shows it unless the view already shows an image. */
public class BlurMainThreadTask implements Runnable {
    public final BlurBackgroundTask task;

    public BlurMainThreadTask(BlurBackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.view.getDrawable() == null) {
            task.view.setBlurURI(null);
        }
    }
}

package com.lanmelor;

/**
 * Shows the detail button in its highlighted colours once its highlight animation has ended.
 */
public class DetailButtonDelayedTask implements Runnable {
    public final DetailButtonListener listener;

    public DetailButtonDelayedTask(DetailButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.detailButton.updateUi();
    }
}

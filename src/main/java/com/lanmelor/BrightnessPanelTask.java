package com.lanmelor;

/** Draws the reader's ad page again into its bitmap (after the theme changed). */
public class BrightnessPanelTask implements Runnable {
    public final BrightnessPanel panel;

    public BrightnessPanelTask(BrightnessPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.updateAdBitmap();
    }
}

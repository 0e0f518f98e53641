package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * The page reader's automatic page turn (the settings menu's auto flip, RuntimeFlags.onDragPosition): while it runs
 * the reader turns to the next page by itself (its "nextPage" action, as a tap does), one page each interval of the
 * saved speed (auto_scroll_speed, 0 to 9: the higher, the sooner). It waits while its menu shows and ends with the
 * page.
 */
public class AutoScroller implements Runnable {
    public final ZLAndroidWidget widget;
    public boolean running;

    public AutoScroller(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    /** Time between two turns at the saved speed: 30 s at the slowest (0), 3 s at the fastest (9). */
    public static long getInterval() {
        return 30000L / (RuntimeFlags.getIntPref("auto_scroll_speed", 4) + 1);
    }

    public void start() {
        stop();
        running = true;
        widget.postDelayed(this, getInterval());
    }

    public void stop() {
        running = false;
        widget.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // the reader was closed while it ran: the next one opens without it
        if (!widget.isAttachedToWindow()) {
            running = false;
            RuntimeFlags.mainMenuBlocked = false;
            RuntimeFlags.clearSpeechFlag();
            return;
        }
        ActionMap reader = ReaderHolder.instance;
        ActionHandler nextPage = reader == null ? null : reader.actions.get("nextPage");
        if (!RuntimeFlags.speechBlocked && nextPage != null) {
            nextPage.run();
        }
        widget.postDelayed(this, getInterval());
    }
}

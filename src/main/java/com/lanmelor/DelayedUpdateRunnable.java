package com.lanmelor;

/** The thanks view's delayed update (BookTailThanksManager.scheduleUpdate): its text style is applied again. */
public class DelayedUpdateRunnable implements Runnable {
    public final BookTailThanksManager manager;

    public DelayedUpdateRunnable(BookTailThanksManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BookTailThanksManager.callUpdateTextStyle(manager);
    }
}

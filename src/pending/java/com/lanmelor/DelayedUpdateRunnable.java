package com.lanmelor;

public class DelayedUpdateRunnable {

    public DelayedUpdateRunnable(BookTailThanksManager arg0) {
    }
}

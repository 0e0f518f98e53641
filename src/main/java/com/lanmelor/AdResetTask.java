package com.lanmelor;

/** Lets the next page turn count towards an ad again, a while after an ad page was closed. */
public class AdResetTask implements Runnable {
    @Override
    public void run() {
        AdTurnCounter counter = AdTurnCounter.getInstance();
        counter.count = 0;
        counter.counting = true;
    }
}

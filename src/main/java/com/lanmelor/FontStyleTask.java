package com.lanmelor;

/** Reports a failed font load to its applier on the applier's handler. */
public class FontStyleTask implements Runnable {
    public final TypefaceApplier2 applier;
    public final int reason;

    public FontStyleTask(TypefaceApplier2 applier, int reason) {
        this.applier = applier;
        this.reason = reason;
    }

    @Override
    public void run() {
        applier.onFailed(reason);
    }
}

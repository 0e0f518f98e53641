package com.lanmelor;

/**
 * The reader is about to be left for another screen: its lifecycle listeners are told it pauses.
 */
public final class ReaderLifecycle {

    private ReaderLifecycle() {
    }

    public static void beforeExit() {
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityPause(CursorUtils.getCurrentActivity());
    }
}

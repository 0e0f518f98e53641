package com.lanmelor;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread through ExecutorHub. */
public class MainThreadExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        ExecutorHub.getInstance().post(command);
    }
}

package com.lanmelor;

import java.util.concurrent.Executor;

/** Runs tasks in the background through ExecutorHub. */
public class BackgroundExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        ExecutorHub.getInstance().runInBackground(command);
    }
}

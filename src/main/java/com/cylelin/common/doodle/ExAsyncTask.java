package com.cylelin.common.doodle;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** A background task on the loader's executor whose result a caller may wait for; hostHash names the page it serves. */
public abstract class ExAsyncTask {
    public int hostHash;
    public final FutureTask<Object> future = new FutureTask<>(new Callable<Object>() {
        @Override
        public Object call() throws Exception {
            return doInBackground();
        }
    });

    public abstract Object doInBackground();

    public void start(int hostHash) {
        this.hostHash = hostHash;
        LoaderExecutor.executor.execute(future);
    }

    public boolean isFinished() {
        return future.isDone();
    }

    public boolean isCancelled() {
        return future.isCancelled();
    }

    public boolean cancel(boolean mayInterrupt) {
        return future.cancel(mayInterrupt);
    }

    public Object get(long timeout, TimeUnit unit) throws Exception {
        return future.get(timeout, unit);
    }
}

package com.lanmelor;

import java.util.concurrent.atomic.AtomicBoolean;

/** Work run by a PriorityTask on a background thread; the result goes to postResult. */
public abstract class BackgroundTask {
    public final AtomicBoolean invoked = new AtomicBoolean();
    public final AtomicBoolean failed = new AtomicBoolean();

    public abstract Object doInBackground();

    public abstract void postResult(Object result);
}

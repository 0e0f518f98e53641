/*
 * Holds one cache key, context, callback and retry count, so the ContentLoader.load call can be
 * submitted as a Callable. call returns the result of load unchanged.
 */
package com.lanmelor;

import android.content.Context;

import java.util.concurrent.Callable;

public class LoadTaskCallable implements Callable {

    public final Context appContext;
    public final LoadCallback callback;
    public final int retryCount;
    public final String cacheKey;

    public LoadTaskCallable(String cacheKey, Context context, LoadCallback callback, int retryCount) {
        this.cacheKey = cacheKey;
        this.appContext = context;
        this.callback = callback;
        this.retryCount = retryCount;
    }

    @Override
    public Object call() {
        return ContentLoader.load(cacheKey, this.appContext, this.callback, retryCount);
    }

}

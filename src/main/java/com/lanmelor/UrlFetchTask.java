package com.lanmelor;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

/**
 * Holds a context and URL so that the URL fetch can run later, for example on an executor
 * thread.
 */
public class UrlFetchTask implements Callable {
    public final Context context;
    public final String url;

    public UrlFetchTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return LottieCompositionFactory.fromUrlSync(this.context, this.url);
    }
}

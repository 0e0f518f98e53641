/*
 * Abstract task whose instances each create a Handler on the main Looper for subclasses to post
 * to.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadTask {
    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void runOnMainThread();

}

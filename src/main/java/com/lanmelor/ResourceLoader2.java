/*
 * Task that loads a Lottie composition from a raw resource when called, so it can be handed to an
 * executor.
 */
package com.lanmelor;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public class ResourceLoader2 implements Callable {

    public final Context appContext;
    public final int resId;

    public ResourceLoader2(Context context, int drawableId) {
        this.appContext = context;
        this.resId = drawableId;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Loading is synchronous and runs on the calling thread; the result is whatever
        // fromRawResSync returns.
        return LottieCompositionFactory.fromRawResSync(this.appContext, this.resId);
    }
}

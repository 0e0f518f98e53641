package com.lanmelor;

import android.graphics.Typeface;

public class TypefaceApplier implements Runnable {

    public final CallbackHolder target;
    public final Typeface typeface;

    public TypefaceApplier(ScrollTaskOwner scrollTaskOwner, CallbackHolder target, Typeface typeface) {
        this.target = target;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        IndexCallback callback = this.target.inner;
        if (callback != null) {
            callback.applyTypeface(this.typeface);
        }
    }
}

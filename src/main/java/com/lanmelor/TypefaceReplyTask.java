package com.lanmelor;

import android.graphics.Typeface;

/** Hands a loaded typeface to its applier on the applier's handler. */
public class TypefaceReplyTask implements Runnable {
    public final TypefaceApplier2 applier;
    public final Typeface typeface;

    public TypefaceReplyTask(TypefaceApplier2 applier, Typeface typeface) {
        this.applier = applier;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        applier.applyTypeface(typeface);
    }
}

/*
 * Hands a retrieved Typeface to the FontsContractCompat callback kept in a CallbackHolder,
 * packaged as a Runnable.
 */
package com.lanmelor;

import android.graphics.Typeface;
import androidx.core.provider.FontsContractCompat;
import com.lanmelor.TypefaceResultDispatcher.CallbackHolder;

public class TypefaceApplier implements Runnable {

    public final CallbackHolder target;
    public final Typeface typeface;

    public TypefaceApplier(TypefaceResultDispatcher scrollTaskOwner, CallbackHolder target, Typeface typeface) {
        this.target = target;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // The callback is read when run executes, not when the task is built, and a null callback
        // makes the task do nothing.
        FontsContractCompat.FontRequestCallback callback = this.target.inner;
        if (callback != null) {
            callback.onTypefaceRetrieved(this.typeface);
        }
    }
}

/*
 * Routes a font request's result to a handler. A zero status posts a TypefaceApplier carrying the
 * typeface. Any other status posts an IndexSetTask carrying that status. Both tasks receive this
 * dispatcher and the shared CallbackHolder.
 */
package com.lanmelor;

import android.graphics.Typeface;
import android.os.Handler;
import androidx.core.provider.FontsContractCompat;

public class TypefaceResultDispatcher {

    /** Holds the font request's callback (androidx FontRequestCallback); it may be cleared meanwhile. */
    public static class CallbackHolder {
        public FontsContractCompat.FontRequestCallback inner;

        public CallbackHolder(FontsContractCompat.FontRequestCallback inner) {
            this.inner = inner;
        }
    }

    /** A font request's outcome: the typeface, or a non-zero failure status. */
    public static class TypefaceResult {
        public final Typeface typeface;
        public final int status;

        public TypefaceResult(Typeface typeface, int status) {
            this.typeface = typeface;
            this.status = status;
        }
    }
    public final CallbackHolder callback;
    public final Handler handler;

    public TypefaceResultDispatcher(CallbackHolder fontCallback, Handler callbackHandler) {
        this.callback = fontCallback;
        this.handler = callbackHandler;
    }

    /**
     * The result must be non-null, because its status is read first to choose the success or
     * failure task.
     */
    public void dispatchResult(TypefaceResult typefaceResult) {
        if (typefaceResult.status == 0) {
            final Typeface typeface = typefaceResult.typeface;
            final CallbackHolder fontCallback = this.callback;
            // Returning here keeps the failure task below from also being posted for a successful
            // result.
            this.handler.post(new TypefaceApplier(this, fontCallback, typeface));
            return;
        }
        final CallbackHolder fontCallback2 = this.callback;
        // On failure the typeface is not passed on; only the non-zero status reaches the posted
        // task.
        this.handler.post(new IndexSetTask(this, fontCallback2, typefaceResult.status));
    }
}

package com.lanmelor;

import android.graphics.Typeface;
import android.os.Handler;

public class TypefaceResultDispatcher {
    public final CallbackHolder callback;
    public final Handler handler;

    public TypefaceResultDispatcher(CallbackHolder fontCallback, Handler callbackHandler) {
        this.callback = fontCallback;
        this.handler = callbackHandler;
    }

    public void dispatchResult(TypefaceResult typefaceResult) {
        // Status 0 posts the typeface; any other status posts the status code instead. Either way
        // the callback runs through handler, not on the calling thread.
        if (typefaceResult.status == 0) {
            final Typeface typeface = typefaceResult.typeface;
            final CallbackHolder fontCallback = this.callback;
            this.handler.post(new TypefaceApplier(this, fontCallback, typeface));
            return;
        }
        final CallbackHolder fontCallback2 = this.callback;
        this.handler.post(new IndexSetTask(this, fontCallback2, typefaceResult.status));
    }
}

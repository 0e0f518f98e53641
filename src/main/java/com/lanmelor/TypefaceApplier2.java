/*
 * Applies a loaded Typeface to a weakly held TextView through a shared TextStyleState. The async
 * entry points post TypefaceReplyTask or FontStyleTask to the given Handler, or to the main looper
 * when none is given. applyTypeface stores the typeface in the state, then sets it directly or
 * posts a TypefaceUpdateTask.
 */
package com.lanmelor;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class TypefaceApplier2 {
    public final TextStyleState state;
    public final int style;
    public final int weight;
    public final WeakReference<TextView > viewRef;

    public TypefaceApplier2(TextStyleState state, int style, int weight, WeakReference<TextView > viewRef) {
        this.state = state;
        this.style = style;
        this.weight = weight;
        this.viewRef = viewRef;
    }

    public static Handler resolveHandler(Handler handler) {
        // A null handler falls back to a new Handler on the main looper.
        return handler == null ? new Handler(Looper.getMainLooper()) : handler;
    }

    public final void applyTypefaceAsync(Typeface typeface, Handler handler) {
        resolveHandler(handler).post(new TypefaceReplyTask(this, typeface));
    }

    public void applyTypeface(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (style != -1) {
                // On API 28 and up, style is passed as the weight and bit 2 of the weight field as
                // italic; for example, style 700 with weight 3 gives weight 700, italic. A style
                // of -1 skips this step.
                typeface = Typeface.create(typeface, style, (weight & 2) != 0);
            }
        }
        final TextStyleState textStyleState = state;
        final Reference<TextView > textViewRef = viewRef;
        // When the state is disabled, nothing is stored or applied.
        if (!textStyleState.enabled) {
            return;
        }

        textStyleState.typeface = typeface;
        // The view may already have been collected, and then only the state keeps the typeface.
        final TextView textView = textViewRef.get();
        if (textView != null) {
            if (ViewUtils3.shouldPostUpdate( textView)) {
                // The style is read now, so the posted task uses the value from the time of this
                // call.
                final int textStyle = textStyleState.typefaceStyle;
                textView.post(new TypefaceUpdateTask(textStyleState, textView, typeface, textStyle));
            } else {
                textView.setTypeface(typeface, textStyleState.typefaceStyle);
            }
        }
    }

    public final void postFailure(int resId, Handler handler) {
        resolveHandler(handler).post(new FontStyleTask(this, resId));
    }

    /**
     * Empty by default; subclasses can override it to react to a failure.
     */
    public void onFailed(int resId) {
    }
}

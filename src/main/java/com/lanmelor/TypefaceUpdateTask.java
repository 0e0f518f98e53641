package com.lanmelor;

import android.graphics.Typeface;
import android.widget.TextView;

/** Sets a loaded typeface on an attached TextView from its own message queue. */
public class TypefaceUpdateTask implements Runnable {
    public final TextStyleState state;
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceUpdateTask(TextStyleState state, TextView textView, Typeface typeface, int style) {
        this.state = state;
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        textView.setTypeface(typeface, style);
    }
}

/*
 * Abstract text toast. create stores the application context in a static field and returns a new
 * DefaultTextToast.
 */
package com.lanmelor;

import android.content.Context;

public abstract class TextToast {
    public static Context appContext;
    public static TextToast create(Context context) {
        appContext = context.getApplicationContext();
        TextToast textToast = new DefaultTextToast();
        return textToast;
    }
    public abstract CharSequence getText();
    public abstract void setText(CharSequence text);
}

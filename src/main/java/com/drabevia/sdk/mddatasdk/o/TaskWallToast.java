package com.drabevia.sdk.mddatasdk.o;

import android.content.Context;
import android.widget.Toast;

/**
 * The task wall's toast (ToastUtil): shows a message, plain or with highlighted spans, on the
 * main thread where ToastUtil posts it. Each call replaces the message shown before.
 */
public class TaskWallToast {
    private final Context context;
    private Toast toast;

    public TaskWallToast(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Shows a message whose spans (colours) are kept. */
    public void showSpanned(CharSequence text) {
        show(text);
    }

    /** Shows a plain message. */
    public void showPlain(String text) {
        show(text);
    }

    private void show(CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }
}
